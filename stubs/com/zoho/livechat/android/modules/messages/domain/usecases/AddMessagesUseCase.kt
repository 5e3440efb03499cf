// Stand-in for the chat SDK's use case that stores a batch of messages (the SDK is not served by any
// registry), over the in-memory MessagesRepository.
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class AddMessagesUseCase(private val messagesRepository: MessagesRepository) {
    suspend operator fun invoke(messages: List<Message>, addPreviousMessageTime: Boolean) = messages.forEach { messagesRepository.syncMessage(it) }
}
