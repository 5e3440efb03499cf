// Stand-in for the chat SDK's use case that tells whether a chat's feedback time is over (the SDK is not
// served by any registry); no feedback time is configured in this build, so it never is.
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository

class GetIsFeedbackExpiredUseCase(private val messagesRepository: MessagesRepository) {
    operator fun invoke(): SalesIQResult<(isChatEnded: Boolean, chatId: String) -> Boolean> = SalesIQResult.success { _, _ -> false }
}
