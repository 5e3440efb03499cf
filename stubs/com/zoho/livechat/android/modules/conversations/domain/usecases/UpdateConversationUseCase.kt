// Stand-in for the chat SDK's use case that updates a conversation's unread count (the SDK is not served by any registry).
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.conversations.data.ConversationsRepository

class UpdateConversationUseCase(private val conversationsRepository: ConversationsRepository) {
    suspend operator fun invoke(chatId: String?, unreadCount: Int?) = conversationsRepository.updateUnreadCount(chatId, unreadCount)
}
