/*
 * Handles the camera activity's result: after a successful capture with a cached image URI, it
 * notifies the content resolver, resolves the picture file on the IO dispatcher and asks the media
 * scanner to index it. It then gathers the mime type, server time, name and size, and sends the
 * picture one of three ways. With no chat or a chat of status 7 or 6, it starts a chat flow with
 * the share-file question. Otherwise it shares the file into the current chat. Oversized files are
 * deleted and a toast is shown, and exceptions are logged.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.app.Activity.RESULT_OK
import android.media.MediaScannerConnection
import android.widget.Toast
import androidx.activity.result.ActivityResult
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.salesiqembed.ktx.isNotNull
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatFragment.handleTakePictureResult(activityResult: ActivityResult?) {
    // A null result also returns here, since its null resultCode never equals RESULT_OK.
    if (activityResult?.resultCode != RESULT_OK || !SalesIQCache.cameraimageuri.isNotNull()) {
        return
    }
    activity?.contentResolver?.notifyChange(SalesIQCache.cameraimageuri, null)
    val pictureFile =
        withContext(Dispatchers.IO) {
            resolveImageFile()
        }
    // The scan callback ignores its result, and the path passed is null when no picture file was
    // resolved.
    MediaScannerConnection.scanFile(context, arrayOf(pictureFile?.absolutePath), null) { _, uri -> }
    try {
        val mimetype = MobilistenUtil.File.getMimeType(SalesIQCache.cameraimageuri)
        val time = LDChatConfig.getServerTime()
        val filename = pictureFile?.name
        // These Ref holders let prepareFileInfo, running inside the IO block, hand the final file
        // and its size back; the size starts at 0.
        val filesize = Ref.LongRef()
        val finalFile = Ref.ObjectRef<File>()
        withContext(Dispatchers.IO) {
            prepareFileInfo(finalFile, pictureFile, filename, time, filesize)
        }
        // Files of this size or larger are discarded instead of being shared
        if (filesize.element < 50 * 1024 * 1000) {
            // Each of these three branches returns before shareFile, so the picture is not shared
            // in this call.
            if (salesIQChat == null) {
                val message = getString(R.string.livechat_messages_sharefile_ques)
                handleNewChatRequest(message, R.string.livechat_messages_sharefile_ques)
                refreshChatList()
                handleBottomView()
                return
            } else if (salesIQChat != null && salesIQChat!!.status == 7) {
                val message = getString(R.string.livechat_messages_sharefile_ques)
                handleProactiveReplyMessage(message, R.string.livechat_messages_sharefile_ques)
                refreshChatList()
                handleBottomView()
                return
            } else if (salesIQChat != null && salesIQChat!!.status == 6) {
                val message = getString(R.string.livechat_messages_sharefile_ques)
                handleTriggerReplyMessage(message, R.string.livechat_messages_sharefile_ques)
                refreshChatList()
                handleBottomView()
                return
            }
            // Only a chat whose status is neither 7 nor 6 reaches shareFile.
            handleBottomView()
            shareFile(
                file = finalFile.element,
                mimeType = mimetype,
                fileSize = filesize.element,
                fileName = filename,
                time = time
            )
        } else {
            // The limit works out to 50 × 1024 × 1000 = 51,200,000 bytes, so a file of exactly
            // that size is deleted here.
            finalFile.element?.delete()
            Toast.makeText(
                ZohoSalesIQ.getApplicationManager()?.application,
                R.string.mobilisten_file_upload_size_limit_exceeded,
                Toast.LENGTH_SHORT
            ).show()
        }
    } catch (e: Exception) {
        // Failures in the mime lookup, file preparation or sharing are only logged, and the user
        // sees no message.
        LiveChatUtil.log(e)
    }
}
