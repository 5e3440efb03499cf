/*
 * Converts Base64 text to and from bitmaps and makes blurred copies of bitmaps with RenderScript.
 * Decoding tries the default Base64 alphabet first and then the URL-safe one, encoding compresses
 * to JPEG, and blurring needs the application context from MobilistenInitProvider.
 */
package com.zoho.salesiqembed.ktx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Base64
import com.zoho.livechat.android.provider.MobilistenInitProvider
import java.io.ByteArrayOutputStream

fun String.asBase64String() = Base64String(this)

// Falls back to URL-safe decoding when the default alphabet yields no bitmap
fun Base64String.toBitmap(): Bitmap? = try {
    // Any throwable from this default-alphabet decode becomes null, which also sends control to
    // the URL-safe attempt.
    with(Base64.decode(value, Base64.DEFAULT)) { BitmapFactory.decodeByteArray(this, 0, size) }
} catch (th: Throwable) {
    null
} ?: with(Base64.decode(value, Base64.URL_SAFE)) {

    BitmapFactory.decodeByteArray(this, 0, this?.size.orZero())
}

fun Bitmap.toBase64String() : Base64String ? {
    return ByteArrayOutputStream().run {
        // Quality 100 gives the least JPEG loss, but JPEG keeps no alpha channel.
        compress(Bitmap.CompressFormat.JPEG, 100, this)
        Base64.encodeToString(this.toByteArray(), Base64.DEFAULT)?.asBase64String()
    }
}

/**
 * Yields null when the provider has no application, even for a non-null bitmap.
 */
fun Bitmap?.applyBlur(radius: Int): Bitmap? = MobilistenInitProvider.application()?.let {
  renderScriptBlur(this,it, radius.toFloat())
}

private fun renderScriptBlur(bitmap: Bitmap?, context: Context, radius: Float) : Bitmap? {
    if (bitmap == null) {
        return null
    }
    // The blur writes into a mutable ARGB_8888 copy, so the caller's bitmap keeps its pixels.
    val outputBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    val renderScript = RenderScript.create(context)

    // The radius is clamped to 1..25 for ScriptIntrinsicBlur: 0 becomes 1, 40 becomes 25 and 7
    // stays 7.
    val blurRadius = when {
        radius < 1 -> 1f
        radius > 25 -> 25f
        else -> radius
    }
    val tmpIn = Allocation.createFromBitmap(
        renderScript,
        outputBitmap,
        Allocation.MipmapControl.MIPMAP_FULL,
        Allocation.USAGE_SHARED
    )
    val tmpOut = Allocation.createTyped(renderScript, tmpIn.type)
    val theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
    theIntrinsic.setInput(tmpIn)
    theIntrinsic.setRadius(blurRadius)
    theIntrinsic.forEach(tmpOut)
    tmpOut?.copyTo(outputBitmap)
    renderScript?.destroy()
    tmpIn.destroy()
    tmpOut.destroy()
    return outputBitmap
}
