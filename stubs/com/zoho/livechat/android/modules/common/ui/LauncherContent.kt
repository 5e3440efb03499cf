package com.zoho.livechat.android.modules.common.ui

import android.view.View
import android.widget.TextView
import com.zoho.livechat.android.models.SalesIQChat

/*
 * Stand-in for the chat SDK's launcher content functions (the SDK is not served by any registry).
 * The launcher's image view is not among these pieces, so the two image functions change nothing.
 */

fun showOperatorImage(chat: SalesIQChat?) {
}

fun showDefaultImage() {
}

fun showUnreadCount(count: Int, textView: TextView) {
    textView.text = count.toString()
    textView.visibility = if (count > 0) View.VISIBLE else View.GONE
}
