// Stand-in for the chat SDK's ResourceUtil (the SDK is not served by any registry): theme colours and a
// plain background shape.
package com.zoho.livechat.android.utils

import android.content.Context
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
}
