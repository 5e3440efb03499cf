/*
 * Handles a file picker's activity result by reading the picked Uri's mime type, file name and
 * size, then either uploading its stream or reporting the file as too large. Sizing and stream
 * reading run on the caller's dispatcher, while the UI calls are switched to the main thread.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import androidx.activity.result.ActivityResult
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.toIntOrZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatFragment.handleFilePickerResult(result: ActivityResult?) {
    val selectedImage = result?.data?.data
    val mimetype = MobilistenUtil.File.getMimeType(selectedImage)
    val fileName = ImageUtils.getFileNameFromUri(selectedImage)
    try {
        // A null Uri skips size() entirely, and the result falls through to toIntOrZero.
        val fileSize = selectedImage?.let { size(it) }.toIntOrZero()
        // Only files below the size limit are read and uploaded
        if (fileSize < 51200000L) {
            val stream = getStream(selectedImage)
            withContext(Dispatchers.Main) { uploadFile(fileName, mimetype, stream, selectedImage) }
        } else {
            withContext(Dispatchers.Main) { showFileTooLarge() }
        }
    } catch (e: Throwable) {
        LiveChatUtil.log(e)
    }
}
