// Stand-in for the chat SDK's use case that shows or hides a message's typing indicator (the SDK is not
// served by any registry), over the in-memory MessagesRepository.
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository

class UpdateMessageTypingStatusUseCase(private val messagesRepository: MessagesRepository) {
    suspend operator fun invoke(messageId: String, isTyping: Boolean) =
        messagesRepository.updateMessage(null, messageId) { it.copy(isTyping = isTyping) }
}
