/*
 * Loads the camera capture from disk, using the file name taken from the cached camera image URI.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.SalesIQCache
import java.io.File

internal suspend fun loadCameraImageFile(): File? {
    return ImageUtils.getFileFromDisk(ImageUtils.getFileNameFromUri(SalesIQCache.cameraimageuri))
}
