package com.zoho.livechat.android.ui.adapters.viewholder

import android.view.View

/**
 * Stand-in for the chat SDK's multiple-product card row (the SDK is not served by any registry):
 * the base row only, which keeps its product list.
 */
class MessagesWidgetMultipleProductViewHolder(itemView: View) : MessagesBaseViewHolder(itemView)
