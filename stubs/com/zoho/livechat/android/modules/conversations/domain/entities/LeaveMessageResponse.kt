// Stand-in for the chat SDK's answer to leaving a chat as missed (the SDK is not served by any registry).
package com.zoho.livechat.android.modules.conversations.domain.entities

data class LeaveMessageResponse(val isConversationStarted: Boolean, val chatId: String?)
