/*
 * Finishes sending composed input once validation has run. It reports the status to the callback
 * and stops with a toast on failure. Otherwise it clears the draft and handles department-only
 * form suggestions. It then syncs the conversation on the IO dispatcher, clears the input box and
 * sends the text as a form or plain message. The Ref parameter lets the department branch swap the
 * text that gets sent.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.toLongOr
import com.zoho.livechat.android.provider.CursorUtility
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatFragment.sendValidatedMessage(
    validationCallback: ((Boolean) -> Unit)?,
    validationStatus: Ref.BooleanRef,
    isFormMessage: Boolean,
    enteredTextMessage: Ref.ObjectRef<String?>,
    errorMessage: Ref.ObjectRef<String?>
) {
        // Call callback first
        validationCallback?.invoke(validationStatus.element)
        // On failure the draft and input box stay untouched, and the toast appears only when an
        // error message was set.
        if(!validationStatus.element) {
            errorMessage.element?.let { MobilistenUtil.showToast(it) }
            return
        }
        salesIQChat?.setDraft("")
        var newMsg = true
        var preChatId: Long? = null
        // The typed text is shown locally as its own message, keeping its id (or -1) as preChatId,
        // and the chat's department name is sent instead with newMsg false.
        if (isFormMessage && LiveChatUtil.hasOnlyDepartmentsSuggestions(SalesIQCache.currentSalesIQFormMessage)) {
            if (salesIQChat?.departmentName.isNotNull() && salesIQChat?.departmentName?.isNotEmpty() == true) {
                val message = getNewMessageInstance(salesIQChat, enteredTextMessage.element)
                if (message != null) {
                    preChatId = message.id.toLongOr(-1L)
                    // The second argument is true only when the first fully visible item is at
                    // position 0.
                    chatViewModel.addMessageAsync(message, getFirstCompletelyVisibleItemPosition() == 0)
                }

                enteredTextMessage.element = salesIQChat?.departmentName
                newMsg = false
            }
        }
        withContext(Dispatchers.IO) {
            CursorUtility.syncConversation(salesIQChat)
        }
        chatViewHolder.msgEditText.setText("")
        // A null text sends nothing, though the box has already been cleared.
        enteredTextMessage.element?.let {
            if (isFormMessage) {
                sendFormMessage(it, newMsg, preChatId)
            } else {
                sendMessage(it)
            }
        }
}
