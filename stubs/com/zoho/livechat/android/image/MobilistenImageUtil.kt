// Stand-in for the chat SDK's image loader (the SDK is not served by any registry): it shows a local
// image file; remote images are not fetched (no network).
package com.zoho.livechat.android.image

import android.graphics.BitmapFactory
import android.widget.ImageView

object MobilistenImageUtil {
    @JvmStatic
    fun loadImage(imageView: ImageView, path: String?) {
        path?.let { BitmapFactory.decodeFile(it) }?.let { imageView.setImageBitmap(it) }
    }
}
