// Stand-in for the chat SDK's use cases for message actions (the SDK is not served by any registry): all
// actions (reply, edit, copy, delete, read receipts, ...) are enabled in this build.
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction

class MessageActionUseCases(private val messagesRepository: MessagesRepository) {
    fun isEnabled(messageAction: MessageAction): SalesIQResult<Boolean> = SalesIQResult.success(true)
}
