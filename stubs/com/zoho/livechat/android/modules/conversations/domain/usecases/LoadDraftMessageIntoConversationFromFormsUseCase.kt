// Stand-in for the chat SDK's use case that moves a draft typed in a pre-chat form into the conversation
// (the SDK is not served by any registry); no pre-chat forms exist in this build, so there is nothing to move.
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.conversations.data.ConversationsRepository

class LoadDraftMessageIntoConversationFromFormsUseCase(private val conversationsRepository: ConversationsRepository) {
    suspend operator fun invoke(chatId: String) {
    }
}
