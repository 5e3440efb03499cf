/*
 * Adapts ShareConfirmation.handleClick to a View.OnClickListener by capturing every argument it
 * needs at construction and forwarding them, with the clicked view, on each click.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.view.View
import android.view.WindowManager
import java.io.File
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The file and message-time refs are mutable holders shared with the caller, so handleClick sees
 * whatever was last written to them.
 */
internal class ShareConfirmationClickListener(
    private val fileRef: Ref.ObjectRef<File?>,
    private val messageTimeRef: Ref.LongRef,
    private val windowManager: WindowManager,
    private val anchorView: View,
    private val scope: CoroutineScope,
    private val fragment: ChatFragment,
    private val stream: InputStream,
    private val fileName: String,
    private val messageTime: Long,
    private val mimeType: String
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        ShareConfirmation.handleClick(
            fileRef,
            messageTimeRef,
            windowManager,
            anchorView,
            scope,
            fragment,
            stream,
            fileName,
            messageTime,
            mimeType,
            view
        )
    }
}
