// Stand-in for the chat SDK's reopen request (the SDK is not served by any registry): it reopens the chat
// kept in memory (status 2), or reports an error when there is no such chat.
package com.zoho.livechat.android.api

import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.LiveChatUtil

class ReOpen(
    private val content: String?,
    private val visitorId: String?,
    private val messageId: String,
    private val chatId: String?,
    private val onError: (chatId: String?, errorCode: Int, errorMessage: String) -> Unit
) {
    fun request() {
        val chat = LiveChatUtil.getChat(chatId)
        if (chat == null) {
            onError(chatId, 404, "No conversation for $chatId")
        } else {
            chat.status = 2
            CursorUtility.syncConversation(chat)
        }
    }
}
