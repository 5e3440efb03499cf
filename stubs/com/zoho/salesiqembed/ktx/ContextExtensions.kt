// Stand-in for the chat SDK's context extensions (the SDK is not served by any registry): a drawable
// tinted with a colour; a colour from the theme, optionally at a percentage of opacity.
package com.zoho.salesiqembed.ktx

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

fun Context.changeDrawableColor(@DrawableRes drawableRes: Int, @ColorInt color: Int): Drawable =
    ContextCompat.getDrawable(this, drawableRes)!!.mutate().apply { colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }

/** The theme's colour for attr (0 when the theme has none); alpha is a percentage, e.g. 86F. */
@ColorInt
fun Context.getColorAttribute(@AttrRes attr: Int, alpha: Float? = null): Int {
    val value = TypedValue()
    val color = if (theme.resolveAttribute(attr, value, true)) value.data else 0
    return if (alpha == null) color else ColorUtils.setAlphaComponent(color, (alpha / 100 * 255).toInt())
}
