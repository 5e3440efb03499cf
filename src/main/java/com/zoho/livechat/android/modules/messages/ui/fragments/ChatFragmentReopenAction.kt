/*
 * Builds a click handler that sends a ReOpen request with the question's content and id plus the
 * chat's visitor and chat ids. On failure it shows an error dialog every time, and it also
 * notifies the start-chat callback when a convID exists.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.api.ReOpen
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.launch

internal fun ChatFragment.reopenAction(reopenQuestion: Message): () -> Unit = {
    ReOpen(
        reopenQuestion.content,
        salesIQChat?.visitorid,
        reopenQuestion.id,
        salesIQChat?.chid
    ) { chatId, errorCode, errorMessage ->
        if (salesIQChat?.convID != null) {
            // notifyReopenFailed is suspend, so it is launched in the fragment's lifecycle scope.
            lifecycleScope.launch {
                notifyReopenFailed(errorCode, errorMessage)
            }
        }
        showErrorDialog(chatId, errorCode)
    }.request()
}
