// Stand-in for the chat SDK's zoomable image view (the SDK is not served by any registry): a plain image
// view that keeps whether zooming is allowed.
package com.zoho.livechat.android.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ZoomableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    private var isZoomRestricted = false

    fun restrictZoom(restrict: Boolean) {
        isZoomRestricted = restrict
    }
}
