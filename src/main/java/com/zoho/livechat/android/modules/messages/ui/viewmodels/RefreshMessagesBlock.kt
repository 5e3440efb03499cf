/*
 * Asks the view model to refresh a chat's messages only when the stored chat is missing or lacks a
 * visitor id.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.utils.LiveChatUtil

internal class RefreshMessagesBlock(
    private val acknowledgementKey: String,
    private val chatId: String,
    private val viewModel: ChatViewModel,
) {
    suspend operator fun invoke() {
        var chat = LiveChatUtil.getChatFromConvID(acknowledgementKey)
        // The chat id is the fallback lookup when the acknowledgement key finds no chat.
        if (chat == null) chat = LiveChatUtil.getChat(chatId)
        if (chat?.visitorid == null) {
            viewModel.refreshMessages(acknowledgementKey, chatId)
        }
    }
}
