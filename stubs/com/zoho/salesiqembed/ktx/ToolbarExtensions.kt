// Stand-in for the chat SDK's toolbar extension (the SDK is not served by any registry): the subtitle in
// the SDK's regular font.
package com.zoho.salesiqembed.ktx

import android.text.SpannableString
import android.text.Spanned
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.utils.CustomTypefaceSpan

fun Toolbar.setSubTitleWithTypeface(@StringRes stringRes: Int) {
    subtitle = SpannableString(context.getString(stringRes)).apply {
        setSpan(CustomTypefaceSpan(DeviceConfig.getRegularFont()), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
