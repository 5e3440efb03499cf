/*
 * Attaches the fragment's message item touch helper to its chat list.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

internal fun ChatFragment.attachMessageItemTouchHelper() {
    messageItemTouchHelper.attachToRecyclerView(chatViewHolder.chatRecyclerView)
}
