package com.zoho.salesiqembed.ktx

import android.view.View

/**
 * Stand-in for the chat SDK's ktx show (the SDK is not served by any registry): sets VISIBLE.
 */
fun View?.show() {
    this?.visibility = View.VISIBLE
}
