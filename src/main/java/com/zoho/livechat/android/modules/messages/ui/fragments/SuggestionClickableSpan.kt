/*
 * A clickable span that opens its URL on tap and sets its text colour each time it is drawn.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil

/**
 * Underlined link that opens the policy URL; accent-coloured when a context is available, black otherwise.
 */
internal class SuggestionClickableSpan(private val policyUrl : String, private val fragment: ChatFragment) : ClickableSpan() {
    override fun onClick(view: View) {
        LiveChatUtil.openUrl(policyUrl)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base styling is applied first so the colour and underline below override it.
        super.updateDrawState(ds)
        // Context is read at draw time, so a span drawn after the fragment detaches falls back to
        // black instead of failing.
        fragment.context?.let {
            ds.color = ResourceUtil.fetchAccentColor(it)
        } ?: run{
            ds.color = Color.BLACK
        }
        ds.isUnderlineText = true
    }
}
