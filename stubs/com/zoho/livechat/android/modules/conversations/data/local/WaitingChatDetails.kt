package com.zoho.livechat.android.modules.conversations.data.local

/**
 * Stand-in for the chat SDK's WaitingChatDetails (the SDK is not served by any registry): the bot
 * a triggered chat waits for.
 */
data class WaitingChatDetails(val botId: String?, val botName: String?, val isIntelligentTrigger: Boolean)
