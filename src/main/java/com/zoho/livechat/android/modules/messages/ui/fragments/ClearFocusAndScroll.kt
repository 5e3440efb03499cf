/*
 * Clears the message input's focus, then scrolls chat to bottom.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

internal suspend fun ChatFragment.clearFocusAndScroll(){
    chatViewHolder.msgEditText.clearFocus()
    scrollToBottom()
}
