// Stand-in for the chat SDK's image loader (the SDK is not served by any registry): it shows a local
// image file; remote images are not fetched (no network), and a request listener hears that such a load
// failed.
package com.zoho.livechat.android.image

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.RequestListener

object MobilistenImageUtil {
    @JvmStatic
    fun loadImage(imageView: ImageView, path: String?) {
        path?.let { BitmapFactory.decodeFile(it) }?.let { imageView.setImageBitmap(it) }
    }

    /** cornerRadius rounds the image's corners in the SDK; here the image is shown as it is. */
    @JvmStatic
    fun loadImage(imageView: ImageView, path: String, cornerRadius: Float) {
        loadImage(imageView, path)
    }

    @JvmStatic
    fun loadImage(
        imageView: ImageView,
        path: String?,
        transformation: Any?,
        isCircle: Boolean,
        skipMemoryCache: Boolean,
        requestListener: RequestListener<Drawable>?,
        errorDrawable: Drawable?,
        placeholder: Drawable?,
        signature: String?
    ) {
        placeholder?.let { imageView.setImageDrawable(it) }
        val bitmap = path?.let { BitmapFactory.decodeFile(it) }
        if (bitmap != null) imageView.setImageBitmap(bitmap) else requestListener?.onLoadFailed(null, path, null, false)
    }
}
