package com.zoho.livechat.android.modules.messages.data.local

import com.zoho.livechat.android.modules.common.result.SalesIQResult

/**
 * Stand-in for the chat SDK's MessagesLocalDataSource (the SDK is not served by any registry). No
 * messages are stored here, so no bot typing message is pending.
 */
class MessagesLocalDataSource {

    fun getTypingMessagesCount(acknowledgementKey: String, chatId: String?): SalesIQResult<Int?> = SalesIQResult.success(0)
}
