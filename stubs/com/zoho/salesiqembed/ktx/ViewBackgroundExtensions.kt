package com.zoho.salesiqembed.ktx

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewGroup

/**
 * Stand-in for the chat SDK's view background extensions (the SDK is not served by any registry):
 * rounded-corner shapes and a ripple drawn in pressedColor, with either one radius or the eight
 * corner radii of a GradientDrawable.
 */
fun View.setRippleDrawable(pressedColor: Int, cornerRadius: Int? = null, radii: FloatArray? = null) {
    val mask = GradientDrawable().apply {
        setColor(pressedColor)
        radii?.let { cornerRadii = it } ?: cornerRadius?.let { this.cornerRadius = it.toFloat() }
    }
    background = RippleDrawable(ColorStateList.valueOf(pressedColor), background, mask)
}

fun View.applyRoundedCorner(radius: Int, color: Int? = null) {
    background = GradientDrawable().apply {
        cornerRadius = radius.toFloat()
        color?.let { setColor(it) }
    }
}

fun ViewGroup.applyRoundedCorners(radii: FloatArray?, radius: Int, color: Int) {
    background = GradientDrawable().apply {
        radii?.let { cornerRadii = it } ?: run { cornerRadius = radius.toFloat() }
        setColor(color)
    }
}
