// Stand-in for the chat SDK's use case that refreshes a chat's messages from the server (the SDK is not
// served by any registry); with no server, the in-memory messages are already current.
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository

class RefreshMessagesUseCase(private val messagesRepository: MessagesRepository) {
    suspend operator fun invoke(acknowledgementKey: String?, chatId: String): SalesIQResult<Unit> = SalesIQResult.success(Unit)
}
