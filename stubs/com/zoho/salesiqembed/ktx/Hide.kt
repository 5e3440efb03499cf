package com.zoho.salesiqembed.ktx

import android.view.View

/**
 * Stand-in for the chat SDK's ktx hide (the SDK is not served by any registry): sets GONE.
 */
fun View?.hide() {
    this?.visibility = View.GONE
}
