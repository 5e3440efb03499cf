// Stand-in for the chat SDK's use case that deletes messages (the SDK is not served by any registry), over
// the in-memory MessagesRepository: locally by id or type, or on the server, which keeps a deleted placeholder.
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class DeleteMessagesUseCase(private val messagesRepository: MessagesRepository) {

    suspend fun byId(chatId: String, messageId: String, includeChainedMessages: Boolean) {
        val chained = if (includeChainedMessages) messagesRepository.getMessages(chatId).find { it.id == messageId }?.extras?.chainedMessageIds.orEmpty() else emptyList()
        messagesRepository.deleteMessages { it.chatId == chatId && (it.id == messageId || it.id in chained) }
    }

    suspend fun fromRemote(conversationId: String, messageUId: String): SalesIQResult<Unit> =
        if (messagesRepository.markDeleted(conversationId, messageUId)) SalesIQResult.success(Unit)
        else SalesIQResult.failure(SalesIQResult.Error("No message $messageUId"))

    suspend operator fun invoke(chatId: String, type: Message.Type) = messagesRepository.deleteMessages { it.chatId == chatId && it.messageType == type }
}
