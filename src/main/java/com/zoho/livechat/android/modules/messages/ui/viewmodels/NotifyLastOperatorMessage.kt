/*
 * Passes the given message straight to onComplete without touching view model state.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal suspend fun ChatViewModel.notifyLastOperatorMessage(
    onComplete: (Message) -> Unit,
    message: Message
) {
    onComplete(message)
}
