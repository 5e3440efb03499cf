// Stand-in for the chat SDK's use case that joins a conversation (the SDK is not served by any registry).
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.conversations.data.ConversationsRepository

class JoinConversationUseCase(private val conversationsRepository: ConversationsRepository) {
    suspend operator fun invoke(chatId: String, conversationId: String) = conversationsRepository.joinConversation(chatId)
}
