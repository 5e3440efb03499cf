// Stand-in for the chat SDK's helper that makes the one-line text of a quoted (edited or replied)
// message (the SDK is not served by any registry).
package com.zoho.livechat.android.modules.messages.domain.entities

fun getTextForEditRepliedMessageView(message: Message, textSize: Float): CharSequence =
    message.content ?: message.comment ?: message.attachment?.fileName ?: ""
