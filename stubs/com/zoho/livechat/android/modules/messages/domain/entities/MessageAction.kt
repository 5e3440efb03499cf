// Stand-in for the chat SDK's message actions (the SDK is not served by any registry).
package com.zoho.livechat.android.modules.messages.domain.entities

enum class MessageAction { Reply, Edit, Retry, Copy, Delete, Read }
