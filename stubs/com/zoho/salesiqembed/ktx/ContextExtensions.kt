// Stand-in for the chat SDK's context extension (the SDK is not served by any registry): a drawable
// tinted with a colour.
package com.zoho.salesiqembed.ktx

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.changeDrawableColor(@DrawableRes drawableRes: Int, @ColorInt color: Int): Drawable? =
    ContextCompat.getDrawable(this, drawableRes)?.mutate()?.apply { colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }
