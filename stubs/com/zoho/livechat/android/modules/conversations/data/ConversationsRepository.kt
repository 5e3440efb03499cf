package com.zoho.livechat.android.modules.conversations.data

import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository

/**
 * Stand-in for the chat SDK's ConversationsRepository (the SDK is not served by any registry): the
 * two message sources that syncAfterNewChat uses.
 */
class ConversationsRepository {

    val messagesLocalDataSource by lazy { MessagesLocalDataSource() }
    val messagesRepository by lazy { MessagesRepository() }
}
