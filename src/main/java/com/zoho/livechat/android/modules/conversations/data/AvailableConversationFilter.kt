package com.zoho.livechat.android.modules.conversations.data

internal class AvailableConversationFilter(private val availableConversationIds: List<String>) :
    (Pair<String, String>) -> Boolean {
    override fun invoke(it: Pair<String, String>) = it.second in availableConversationIds
}
