package com.zoho.livechat.android.modules.conversations.data.remote.entities

/**
 * Stand-in for the chat SDK's ConversationResponse (the SDK is not served by any registry): the
 * server's answer to a new conversation.
 */
data class ConversationResponse(val id: String?, val chatId: String?, val wmsChatId: String?)
