// Stand-in for the chat SDK's use case that gives a chat's last message, or its last operator message
// (the SDK is not served by any registry), over the in-memory MessagesRepository.
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class GetLastMessageUseCase(private val messagesRepository: MessagesRepository) {
    suspend operator fun invoke(acknowledgementKey: String?, chatId: String?, fromOperator: Boolean): SalesIQResult<Message?> =
        SalesIQResult.success(chatId?.let { messagesRepository.getMessages(it) }?.lastOrNull { !fromOperator || !it.isRightAligned })
}
