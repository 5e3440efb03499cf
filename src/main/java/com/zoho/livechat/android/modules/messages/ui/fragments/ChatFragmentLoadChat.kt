/*
 * Looks up the chat for this fragment's currentChatId through LiveChatUtil, returning null when no
 * chat is found.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal fun ChatFragment.loadCurrentChat(): SalesIQChat? {
    return LiveChatUtil.getChat(this.currentChatId)
}
