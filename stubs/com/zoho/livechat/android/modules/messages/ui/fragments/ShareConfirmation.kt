// Stand-in for the chat SDK's click handling of the file-preview overlay's Send button (the SDK is not
// served by any registry), which ShareConfirmationClickListener forwards to. It does what the Send
// button in shareConfirmation does: renames the prepared file to the current time, removes the overlay
// and shares the file.
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.view.View
import android.view.WindowManager
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.rename
import java.io.File
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal object ShareConfirmation {
    fun handleClick(
        fileRef: Ref.ObjectRef<File?>,
        messageTimeRef: Ref.LongRef,
        windowManager: WindowManager,
        anchorView: View,
        scope: CoroutineScope,
        fragment: ChatFragment,
        stream: InputStream,
        fileName: String,
        messageTime: Long,
        mimeType: String,
        view: View?
    ) {
        val newName = fileRef.element?.name?.replace(messageTimeRef.element.toString(), LDChatConfig.getServerTime().also { messageTimeRef.element = it }.toString())
        if (newName != null && fileRef.element?.rename(newName) == true) {
            fileRef.element = File(fileRef.element?.parent, newName)
        }
        windowManager.removeViewImmediate(anchorView)
        try {
            fragment.shareFile(stream, fileRef.element, mimeType, fileRef.element?.length() ?: 0L, fileName, messageTimeRef.element)
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
        }
    }
}
