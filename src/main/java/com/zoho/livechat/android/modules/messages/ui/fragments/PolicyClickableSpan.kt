/*
 * A clickable span that opens its URL on tap, styled whenever the span is drawn from the owning
 * fragment's activity.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil

/**
 * Underlined, accent-coloured link that opens the policy URL.
 */
internal class PolicyClickableSpan(private val policyUrl : String, private val fragment: ChatFragment) : ClickableSpan() {
    override fun onClick(view: View) {
        LiveChatUtil.openUrl(policyUrl)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base styling is applied first, so the colour and underline set after it take
        // precedence.
        super.updateDrawState(ds)
        ds.color = ResourceUtil.fetchAccentColor(fragment.activity)
        ds.isUnderlineText = true
    }
}
