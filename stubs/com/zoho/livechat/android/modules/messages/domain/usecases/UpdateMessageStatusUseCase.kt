// Stand-in for the chat SDK's use case that changes a message's status (the SDK is not served by any
// registry), over the in-memory MessagesRepository.
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class UpdateMessageStatusUseCase(private val messagesRepository: MessagesRepository) {
    suspend operator fun invoke(chatId: String, messageId: String, status: Message.Status) =
        messagesRepository.updateMessage(chatId, messageId) { it.copy(status = status) }
}
