// Stand-in for the chat SDK's use case that sends a failed message again (the SDK is not served by any
// registry), over the in-memory MessagesRepository. Its data tells whether the file was over the upload
// size limit, which no file is in this build.
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository

class RetrySendingMessageUseCase(private val messagesRepository: MessagesRepository) {
    suspend operator fun invoke(chatId: String, messageId: String): SalesIQResult<Boolean> =
        messagesRepository.deliver(chatId, messageId).let { if (it.isSuccess) SalesIQResult.success(false) else SalesIQResult.failure(it.error!!) }
}
