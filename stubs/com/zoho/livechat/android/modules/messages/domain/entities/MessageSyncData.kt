// Stand-in for the chat SDK's transcript sync flags (the SDK is not served by any registry).
package com.zoho.livechat.android.modules.messages.domain.entities

data class MessageSyncData(
    val isAllMessagesReceivedFromTop: Boolean? = null,
    val hasMoreDataAvailableAtBottom: Boolean? = null,
    val hasMoreMessages: Boolean? = null
)
