package com.zoho.livechat.android.modules.common.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Stand-in for the chat SDK's text view (the SDK is not served by any registry): a plain
 * AppCompatTextView, inflated from the SDK's layouts.
 */
open class MobilistenTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
