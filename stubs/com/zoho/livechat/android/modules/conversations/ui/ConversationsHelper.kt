// Stand-in for the chat SDK's conversations helper (the SDK is not served by any registry). It hands the
// result of starting a chat to the app's start-chat callback; this build offers no way to set one, so
// the result goes nowhere.
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.VisitorChat
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult

object ConversationsHelper {
    suspend fun invokeStartChatCallback(acknowledgementKey: String?, result: SalesIQResult<VisitorChat>) {
    }
}
