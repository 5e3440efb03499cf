package com.zoho.livechat.android.modules.conversations.data

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.salesiqembed.ktx.toLongOrZero
import kotlinx.coroutines.delay

internal suspend fun ConversationsRepository.syncAfterNewChat(
    existingConversation: SalesIQChat,
    acknowledgementKey: String,
    response: ConversationResponse
) {
    if (existingConversation.isBotAttender && existingConversation.isTriggeredChat) {
        delay(3000)
        // One second per pending typing message of the bot
        val typingDelay =
            (messagesLocalDataSource.getTypingMessagesCount(acknowledgementKey, response.chatId)
                .data.toLongOrZero() * 1000)
        delay(typingDelay)
    }
    messagesRepository.syncMessages(
        acknowledgementKey,
        response.id,
        response.chatId,
        response.wmsChatId,
        null,
        null,
        null,
        false,
        SyncMessagesTranscriptUseCase.MessageSyncType.Reconnection,
        isBackgroundSync = false
    )
}
