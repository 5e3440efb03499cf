/*
 * Passes a failed reopen, wrapped as a dynamic failure result, to the start-chat callback for the
 * current conversation.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper

internal suspend fun ChatFragment.notifyReopenFailed(
    errorCode: Int,
    errorMessage: String
) {
    // Throws if salesIQChat or its convID is null.
    val convID = salesIQChat?.convID!!
    val result = SalesIQResult.failure(SalesIQError.DynamicError(errorCode, errorMessage))
    ConversationsHelper.invokeStartChatCallback(convID, result)
}
