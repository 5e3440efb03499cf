// Stand-in for the chat SDK's ResourceUtil (the SDK is not served by any registry): theme colours, plain or
// rounded background shapes, the theme's name.
package com.zoho.livechat.android.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue

object ResourceUtil {

    @JvmStatic
    fun fetchAccentColor(context: Context?): Int = getColorAttribute(context, android.R.attr.colorAccent)

    @JvmStatic
    fun getColorAttribute(activity: Context?, attr: Int): Int {
        val value = TypedValue()
        return if (activity != null && activity.theme.resolveAttribute(attr, value, true)) value.data else 0
    }

    /** shape is a GradientDrawable shape (0 rectangle, 1 oval). */
    @JvmStatic
    fun getBackgroundShape(shape: Int, color: Int): Drawable = GradientDrawable().apply {
        this.shape = shape
        setColor(color)
    }

    /** As above, with rounded corners and a border of strokeWidth pixels. */
    @JvmStatic
    fun getBackgroundShape(shape: Int, color: Int, radius: Float, strokeWidth: Int, strokeColor: Int): Drawable = GradientDrawable().apply {
        this.shape = shape
        setColor(color)
        cornerRadius = radius
        setStroke(strokeWidth, strokeColor)
    }

    /** No suggestion style is set here, so suggestions show as a horizontal list. */
    @JvmStatic
    fun getSuggestionViewStyle(context: Context): String? = null

    /** "DARK" in night mode, else "LIGHT". */
    @JvmStatic
    fun getThemeName(context: Context?): String? =
        if (context != null && context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) "DARK" else "LIGHT"
}
