package com.zoho.livechat.android.ui

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * Stand-in for the chat SDK's image viewer pager (the SDK is not served by any registry): a plain
 * ViewPager, inflated from fragment_image_viewer.
 */
class ImagePager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
