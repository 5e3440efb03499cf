/*
 * Resolves an attachment to a local file, gathers image bounds or media duration according to its
 * MIME type, and sends it through chatViewModel.sendMessage when the chat has all its ids. Large
 * files first trigger shareLargeFileOnMain on the main thread. After that, finishShareOnMain runs
 * on the main thread and the message action state is reset. The two final calls are skipped only
 * if no file could be resolved.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.UploadFileType
import com.zoho.livechat.android.utils.ImageUtils
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.shareFileInScope(
    file: File?,
    messageTime: Long?,
    stream: InputStream?,
    fileName: String?,
    size: Long,
    mimetype: String?,
    fragment: ChatFragment,
    isVoiceNote: Boolean
) {
    // This timestamp names the cached copy and becomes the client message id. Server time is used
    // when no messageTime is given.
    val currentTime = messageTime ?: LDChatConfig.getServerTime()
    // A given file takes priority, and the stream is copied to cache only when the file is null.
    // If neither gives a file, the function returns before finishShareOnMain and
    // resetMessageActionState.
    val currentFile = (if (file == null && stream != null) {
        ImageUtils.writeFileToCacheDirectory(stream, ImageUtils.getFileName(fileName, currentTime))
    } else file) ?: return

    var dimension: Message.Attachment.Dimension? = null
    // Bounds are read only for image types of at most 51200000 bytes. Larger images are sent with
    // null dimensions.
    if (size <= 51200000L && mimetype?.contains("image") == true) {
        val options = BitmapFactory.Options()
        // With this flag, decodeFile only fills outWidth and outHeight and allocates no bitmap.
        options.inJustDecodeBounds = true
        options.inInputShareable = false
        options.inPurgeable = true
        options.inPreferredConfig = Bitmap.Config.ALPHA_8
        options.inDither = true
        BitmapFactory.decodeFile(currentFile.absolutePath, options)
        dimension = ImageUtils.getDimensions(options.outWidth, options.outHeight)
    }

    // The value -1 means unknown duration. It stays -1 for non-media types, when the fragment has
    // no context, or when the metadata has no parsable duration.
    var duration: Long = -1
    var durationDes: String? = null
    if (mimetype?.contains("video") == true || mimetype?.contains("audio") == true) {
        fragment.context?.let { context ->
            val uri = Uri.fromFile(currentFile)
            val mediaMetadataRetriever = MediaMetadataRetriever()
            mediaMetadataRetriever.setDataSource(context, uri)
            // Get duration
            duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: -1
            mediaMetadataRetriever.release()

            if (duration != -1L) {
                // For example, 125500 ms gives 125 s, so 2 minutes and 5 seconds, shown as
                // "02:05". Minutes are not wrapped at 60, so 3725000 ms gives "62:05".
                val seconds = (duration / 1000) % 60
                val minutes = (duration / 1000) / 60
                val stMin =  if (minutes < 10) "0$minutes" else "$minutes"
                val stSec =  if (seconds < 10) "0$seconds" else "$seconds"
                durationDes = "$stMin:$stSec"
            }
        }
    }
    fragment.salesIQChat?.let {
        // If any of these ids is null, nothing is sent, but the share is still finished below.
        if(it.chid != null && it.visitorid != null && it.rchatid != null) {
            // Large files notify the UI on the main thread before being sent
            if (size >= 51200000L) {
                withContext(Dispatchers.Main) {
                    fragment.shareLargeFileOnMain()
                }
            }
            // The message type is the first match among image, video and audio, otherwise File.
            // For example, "video/mp4" gives Video.
            fragment.chatViewModel.sendMessage(
                acknowledgementKey = it.convID,
                chatId = it.chid!!,
                visitorId = it.visitorid!!,
                message = null,
                messageType = if (mimetype?.contains("image") == true) Message.Type.Image else if (mimetype?.contains("video") == true) Message.Type.Video else if (mimetype?.contains("audio") == true) Message.Type.Audio else Message.Type.File,
                clientMessageId = java.lang.String.valueOf(currentTime),
                attachment = Message.Attachment(
                    contentType = mimetype,
                    size = size,
                    name = fileName,
                    filePath = currentFile.absolutePath,
                    dimensions = dimension,
                    mimeType = mimetype
                ),
                extras = Message.Extras(
                    localImagePath = currentFile.absolutePath,
                    fileName = currentFile.name,
                    size = size,
                    duration = duration,
                    durationDesc = durationDes,
                    uploadFileType = if(isVoiceNote) UploadFileType.VoiceNote else UploadFileType.Attachment
                ),
                file = currentFile
            )
        }
    }
    // This runs whether or not a message was sent, as long as a file was resolved.
    withContext(Dispatchers.Main) {
        fragment.finishShareOnMain()
    }
    // This runs after the main-thread finish, back on the caller's dispatcher.
    fragment.chatViewModel.resetMessageActionState()
}
