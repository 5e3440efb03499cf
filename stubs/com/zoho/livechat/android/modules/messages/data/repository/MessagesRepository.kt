package com.zoho.livechat.android.modules.messages.data.repository

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase

/**
 * Stand-in for the chat SDK's MessagesRepository (the SDK is not served by any registry). With no
 * server to fetch a transcript from, a sync has nothing to add.
 */
class MessagesRepository {

    suspend fun syncMessages(
        acknowledgementKey: String?,
        conversationId: String?,
        chatId: String?,
        rChatId: String?,
        uniqueId: String?,
        fromTime: Long?,
        toTime: Long?,
        isFromHistory: Boolean,
        syncType: SyncMessagesTranscriptUseCase.MessageSyncType,
        isBackgroundSync: Boolean
    ): SalesIQResult<Unit> = SalesIQResult.success(Unit)
}
