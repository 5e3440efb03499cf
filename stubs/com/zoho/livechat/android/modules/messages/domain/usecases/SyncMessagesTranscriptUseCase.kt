package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData

/**
 * Stand-in for the chat SDK's SyncMessagesTranscriptUseCase (the SDK is not served by any
 * registry): fetches a page of a chat's transcript through the in-memory MessagesRepository and
 * gives the chat's sync flags after it; also names the sync types.
 */
class SyncMessagesTranscriptUseCase(private val messagesRepository: MessagesRepository) {

    suspend operator fun invoke(
        acknowledgementKey: String?,
        conversationId: String?,
        chatId: String,
        rChatId: String?,
        messageUId: String?,
        fromTime: Long?,
        toTime: Long?,
        isProactiveChat: Boolean,
        syncType: MessageSyncType
    ): SalesIQResult<MessageSyncData?> {
        val result = messagesRepository.syncMessages(acknowledgementKey, conversationId, chatId, rChatId, messageUId, fromTime, toTime, isProactiveChat, syncType, false)
        return if (result.isSuccess) SalesIQResult.success(messagesRepository.getSyncData(chatId)) else SalesIQResult.failure(result.error!!)
    }

    enum class MessageSyncType {
        Top,
        Reconnection
    }
}
