// Stand-in for the chat SDK's ImageUtils (the SDK is not served by any registry): files of the chat live
// in the application's cache folder "mobilisten".
package com.zoho.livechat.android.utils

import android.net.Uri
import android.provider.OpenableColumns
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import java.io.File
import java.io.InputStream

object ImageUtils {

    @JvmStatic
    fun getFileFromDisk(fileName: String?): File =
        File(File(MobilistenInitProvider.application()!!.cacheDir, "mobilisten").apply { mkdirs() }, fileName.orEmpty())

    /** The time goes into the name so that files of the same name stay apart. */
    @JvmStatic
    fun getFileName(fileName: String?, time: Long): String = if (fileName == null) "$time" else "${time}_$fileName"

    @JvmStatic
    fun getFileNameFromUri(uri: Uri?): String? {
        uri ?: return null
        MobilistenInitProvider.application()?.contentResolver?.query(uri, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index >= 0 && cursor.moveToFirst()) return cursor.getString(index)
        }
        return uri.lastPathSegment
    }

    /** Copies the camera picture under its final name; no scaling is done. */
    @JvmStatic
    fun checkImageDimension(file: File, fileName: String): File? =
        if (file.exists()) file.copyTo(getFileFromDisk(fileName), overwrite = true) else null

    @JvmStatic
    fun writeFileToCacheDirectory(stream: InputStream, fileName: String): File? =
        getFileFromDisk(fileName).also { file -> file.outputStream().use { stream.copyTo(it) } }

    @JvmStatic
    fun getDimensions(width: Int, height: Int): Message.Attachment.Dimension = Message.Attachment.Dimension(width, height)
}
