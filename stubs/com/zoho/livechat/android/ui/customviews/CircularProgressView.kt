package com.zoho.livechat.android.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Stand-in for the chat SDK's circular progress view (the SDK is not served by any registry): a
 * plain View, inflated from salesiq_center_image_message_action_view.
 */
class CircularProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
