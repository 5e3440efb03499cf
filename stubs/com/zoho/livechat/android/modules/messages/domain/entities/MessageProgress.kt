// Stand-in for the chat SDK's upload/download progress of one message (the SDK is not served by any registry).
package com.zoho.livechat.android.modules.messages.domain.entities

data class MessageProgress(val messageId: String, val progress: Int)
