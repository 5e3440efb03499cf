// Stand-in for the chat SDK's use case that leaves a chat as missed (the SDK is not served by any registry).
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.ConversationsRepository
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse

class LeaveAsMissedConversationUseCase(private val conversationsRepository: ConversationsRepository) {
    suspend operator fun invoke(chatId: String, acknowledgementKey: String, departmentId: String, message: String, pageTitle: String?): SalesIQResult<LeaveMessageResponse> =
        conversationsRepository.leaveAsMissedConversation(chatId, acknowledgementKey)
}
