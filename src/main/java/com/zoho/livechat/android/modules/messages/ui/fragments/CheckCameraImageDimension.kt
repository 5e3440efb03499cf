/*
 * Passes a camera image through ImageUtils.checkImageDimension under a generated name and returns
 * the resulting file with its length, or 0 if null.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.ImageUtils
import java.io.File

internal suspend fun checkCameraImageDimension(imageFile: File, fileName: String?, messageTime: Long): Pair<File?, Long> {
    val checkedImageFile = ImageUtils.checkImageDimension(imageFile, ImageUtils.getFileName(fileName, messageTime))
    return checkedImageFile to (checkedImageFile?.length() ?: 0L)
}
