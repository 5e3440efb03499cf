// Stand-in for the chat SDK's use case that keeps the typed draft of a chat (the SDK is not served by any registry).
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.conversations.data.ConversationsRepository

class SaveDraftMessageUseCase(private val conversationsRepository: ConversationsRepository) {
    suspend operator fun invoke(chatId: String, message: String?) = conversationsRepository.saveDraft(chatId, message)
}
