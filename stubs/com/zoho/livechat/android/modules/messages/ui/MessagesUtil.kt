package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction

/**
 * Stand-in for the chat SDK's message helper (the SDK is not served by any registry): every
 * message action is enabled.
 */
object MessagesUtil {
    @JvmStatic
    fun isActionEnabled(action: MessageAction): Boolean = true
}
