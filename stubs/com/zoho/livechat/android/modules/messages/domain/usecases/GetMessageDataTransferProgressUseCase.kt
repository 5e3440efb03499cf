// Stand-in for the chat SDK's use case that follows a chat's file transfers (the SDK is not served by any
// registry), over the in-memory MessagesRepository.
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import kotlinx.coroutines.flow.Flow

class GetMessageDataTransferProgressUseCase(private val messagesRepository: MessagesRepository) {
    suspend operator fun invoke(chatId: String): SalesIQResult<Flow<List<MessageProgress>>> = SalesIQResult.success(messagesRepository.getProgress(chatId))
}
