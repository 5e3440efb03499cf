/*
 * Runs the multiple-chat restriction check on the IO dispatcher, then passes its result to
 * onComplete back on the caller's context.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatViewModel.isMultipleChatRestrictedAsync(
    onComplete: (Boolean) -> Unit
) {
    val isRestricted = withContext(Dispatchers.IO) {
        LiveChatUtil.checkMultipleChatRestriction()
    }
    onComplete(isRestricted)
}
