package com.zoho.livechat.android.utils

import android.text.TextUtils
import android.view.View
import java.util.Locale

/**
 * Stand-in for the chat SDK's MobilistenUtil (the SDK is not served by any registry): layout
 * direction from the default locale.
 */
object MobilistenUtil {
    @JvmStatic
    fun isRtl(): Boolean = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
}
