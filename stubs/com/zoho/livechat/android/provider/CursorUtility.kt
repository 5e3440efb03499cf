// Stand-in for the chat SDK's database helper (the SDK is not served by any registry): it keeps the
// conversations in memory instead of SQLite.
package com.zoho.livechat.android.provider

import com.zoho.livechat.android.models.SalesIQChat
import java.util.concurrent.ConcurrentHashMap

object CursorUtility {

    /** The conversations, by chat id. */
    @JvmField
    val chats = ConcurrentHashMap<String, SalesIQChat>()

    /** Stores the chat under its chat id, replacing an older copy. */
    @JvmStatic
    fun syncConversation(chat: SalesIQChat?) {
        chat?.chid?.let { chats[it] = chat }
    }

    /** Ends the chat's end-chat countdown; no countdown runs in this build, so nothing is kept. */
    @JvmStatic
    fun endChatTimerAsync(chatId: String?) {
    }
}
