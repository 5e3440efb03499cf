/*
 * When neither the current conversation ID nor the current chat ID resolves to a chat, hides the
 * keyboard and shows an alert whose listeners finish the host activity.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.R
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatFragment.showConversationUnavailableIfNull() {
    // The lookup runs on the IO dispatcher. The conversation ID is tried first, and the chat ID
    // only when that lookup yields null.
    val chat = withContext(Dispatchers.IO) { getChatByConversationId(currentConversationId) ?: LiveChatUtil.getChat(currentChatId) }
    if (chat.isNull()) {
        val content = getString(R.string.mobilisten_conversation_unavailable)
        val positiveButtonContent = getString(R.string.mobilisten_common_okay)
        // The keyboard step is skipped when the fragment currently has no view.
        if (view.isNotNull()) {
            LiveChatUtil.hideKeyboard(view)
        }
        // Both listeners passed here finish the activity, so the screen closes whichever one
        // fires.
        showAlertDialog(content, positiveButtonContent, { _, _ ->
            activity?.finish()
        },
            { _ -> activity?.finish() })
    }
}
