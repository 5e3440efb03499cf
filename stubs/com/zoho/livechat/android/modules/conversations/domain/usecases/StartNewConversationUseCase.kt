// Stand-in for the chat SDK's use case that starts a conversation (the SDK is not served by any registry).
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.ConversationsRepository

class StartNewConversationUseCase(private val conversationsRepository: ConversationsRepository) {
    suspend operator fun invoke(
        acknowledgementKey: String,
        visitorId: String?,
        departmentId: String,
        isChatPostponed: Boolean,
        isBotAttender: Boolean,
        attenderEmail: String?,
        attenderId: String?,
        pageTitle: String?
    ): SalesIQResult<SalesIQChat> = conversationsRepository.startNewConversation(acknowledgementKey, visitorId)
}
