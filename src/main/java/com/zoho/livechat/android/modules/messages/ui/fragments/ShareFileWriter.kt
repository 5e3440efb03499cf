/*
 * Writes the stream to a cache-directory file named from fileName and the ref's message time,
 * publishing the result through the file ref.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.ImageUtils
import java.io.File
import java.io.InputStream
import kotlin.jvm.internal.Ref

internal fun ChatFragment.writeShareFile(file: Ref.ObjectRef<File?>, stream: InputStream, fileName: String, messageTime: Ref.LongRef) {
    file.element = ImageUtils.writeFileToCacheDirectory(stream, ImageUtils.getFileName(fileName, messageTime.element))
}
