// Stand-in for the chat SDK's use case that gives the status line of a chat (the SDK is not served by any
// registry); no status lines are configured in this build.
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.ConversationsRepository

class GetFlowMessageUseCase(private val conversationsRepository: ConversationsRepository) {
    operator fun invoke(chatId: String, type: Type): SalesIQResult<String?> = SalesIQResult.success(null)

    enum class Type
}
