/*
 * Tints a drawable in place and returns the same instance, or null, for chaining; any failure
 * while setting the filter is logged and not rethrown.
 */
package com.zoho.salesiqembed.ktx

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.zoho.livechat.android.utils.LiveChatUtil

fun Drawable?.changeColor(@ColorInt newColor: Int) : Drawable? {
    runCatching {
        this?.also {
            // SRC_IN keeps the drawable's alpha shape and paints every visible pixel in newColor.
            it.colorFilter = PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN)
        }
    }
        .onFailure {
            LiveChatUtil.log(it)
        }
    return this
}
