// Stand-in for the chat SDK's use case that marks a message read (the SDK is not served by any registry),
// over the in-memory MessagesRepository.
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository

class ReadMessageUseCase(private val messagesRepository: MessagesRepository) {
    suspend operator fun invoke(conversationId: String, messageId: String) =
        messagesRepository.updateMessage(null, messageId) { if (it.conversationId == conversationId) it.copy(isRead = true) else it }
}
