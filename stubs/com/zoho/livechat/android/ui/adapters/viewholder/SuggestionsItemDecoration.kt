package com.zoho.livechat.android.ui.adapters.viewholder

import androidx.recyclerview.widget.RecyclerView

/**
 * Stand-in for the chat SDK's spacing between suggestion chips (the SDK is not served by any
 * registry): no extra spacing.
 */
class SuggestionsItemDecoration : RecyclerView.ItemDecoration()
