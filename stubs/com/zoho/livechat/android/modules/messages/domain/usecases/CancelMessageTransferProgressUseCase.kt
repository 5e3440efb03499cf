// Stand-in for the chat SDK's use case that cancels a file transfer (the SDK is not served by any
// registry), over the in-memory MessagesRepository; the message is left as failed.
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class CancelMessageTransferProgressUseCase(private val messagesRepository: MessagesRepository) {
    suspend operator fun invoke(chatId: String, messageId: String) {
        messagesRepository.removeProgress(chatId, messageId)
        messagesRepository.updateMessage(chatId, messageId) { it.copy(status = Message.Status.Failure) }
    }
}
