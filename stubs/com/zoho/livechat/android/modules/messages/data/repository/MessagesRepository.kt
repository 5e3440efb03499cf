package com.zoho.livechat.android.modules.messages.data.repository

import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Stand-in for the chat SDK's MessagesRepository (the SDK is not served by any registry). Messages,
 * transfer progress and transcript sync flags are kept in memory and shared by all instances, as the
 * SDK's database would be. With no server: a sent message is delivered at once while the device is
 * online (it gets a unique id and status Sent) and fails while offline; a transcript sync has nothing
 * to add, so a chat with a conversation id is then complete at the top and the bottom, and one without
 * fails with NoConversationDetailsFoundForGivenId. A new message shows its client time as "hh:mm a".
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
    ): SalesIQResult<Unit> {
        if (conversationId == null && acknowledgementKey == null) {
            return SalesIQResult.failure(SalesIQResult.Error("No conversation for $chatId", SalesIQError.Messages.NoConversationDetailsFoundForGivenId.code))
        }
        chatId?.let { syncData[it] = MessageSyncData(isAllMessagesReceivedFromTop = true, hasMoreDataAvailableAtBottom = false) }
        return SalesIQResult.success(Unit)
    }


    /** Newest first by message time (the later stored first among equal times), as the chat list lays it out. */
    fun getMessages(conversationId: String?, chatId: String?, type: Message.Type? = null): Flow<List<Message>> =
        messages.map { list ->
            list.filter { (if (chatId != null) it.chatId == chatId else it.conversationId == conversationId) && (type == null || it.messageType == type) }
                .asReversed().sortedByDescending { it.serverTime }
        }.distinctUntilChanged()

    fun getMessages(chatId: String): List<Message> = messages.value.filter { it.chatId == chatId }

    fun syncMessage(message: Message) {
        messages.update { list ->
            if (list.any { it.id == message.id && it.chatId == message.chatId }) list.map { if (it.id == message.id && it.chatId == message.chatId) message else it } else list + message
        }
    }

    fun updateMessage(chatId: String?, messageId: String, change: (Message) -> Message) {
        messages.update { list -> list.map { if (it.id == messageId && (chatId == null || it.chatId == chatId)) change(it) else it } }
    }

    /** The server keeps a deleted message as a "deleted" placeholder; false when there is no such message. */
    fun markDeleted(conversationId: String, messageUId: String): Boolean {
        val message = messages.value.find { it.conversationId == conversationId && it.uniqueID == messageUId } ?: return false
        updateMessage(message.chatId, message.id) { it.copy(content = null, attachment = null, isDeleted = true) }
        return true
    }

    fun deleteMessages(predicate: (Message) -> Boolean) {
        messages.update { list -> list.filterNot(predicate) }
    }

    /** An edit changes the message with that unique id; anything else is stored as a new visitor message. */
    fun sendMessage(
        acknowledgementKey: String?,
        chatId: String,
        visitorId: String,
        clientMessageId: String,
        respondedMessageUId: String?,
        content: String?,
        type: Message.Type,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        files: List<File>?,
        isEdit: Boolean,
        isReply: Boolean
    ): SalesIQResult<Unit> {
        if (isEdit) {
            val edited = messages.value.find { it.uniqueID == respondedMessageUId } ?: return SalesIQResult.failure(SalesIQResult.Error("No message $respondedMessageUId"))
            updateMessage(edited.chatId, edited.id) { it.copy(content = content, isEdited = true) }
            return SalesIQResult.success(Unit)
        }
        val existing = messages.value.find { it.id == clientMessageId && it.chatId == chatId }
        syncMessage(
            (existing ?: LDChatConfig.getServerTime().let { time ->
                Message(id = clientMessageId, chatId = chatId, serverTime = time, formattedClientTime = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(time)))
            }).copy(
                conversationId = acknowledgementKey,
                acknowledgementKey = acknowledgementKey,
                content = content,
                sender = "\$$visitorId",
                messageType = type,
                status = Message.Status.Sending,
                isRightAligned = true,
                respondedMessage = if (isReply) messages.value.find { it.uniqueID == respondedMessageUId } else existing?.respondedMessage,
                attachment = attachment,
                extras = extras
            )
        )
        return deliver(chatId, clientMessageId)
    }

    fun deliver(chatId: String, messageId: String): SalesIQResult<Unit> {
        if (!DeviceConfig.isConnectedToInternet()) {
            updateMessage(chatId, messageId) { it.copy(status = Message.Status.Failure) }
            return SalesIQResult.failure(SalesIQResult.Error("No network", SalesIQError.Messages.MessageSendingFailed.code))
        }
        updateMessage(chatId, messageId) { it.copy(uniqueID = it.uniqueID ?: UUID.randomUUID().toString(), status = Message.Status.Sent) }
        return SalesIQResult.success(Unit)
    }

    fun getProgress(chatId: String): Flow<List<MessageProgress>> = progress.map { it[chatId].orEmpty() }

    fun removeProgress(chatId: String, messageId: String) {
        progress.update { map -> map + (chatId to map[chatId].orEmpty().filterNot { it.messageId == messageId }) }
    }

    fun getSyncData(chatId: String): MessageSyncData? = syncData[chatId]

    companion object {
        private val messages = MutableStateFlow<List<Message>>(emptyList())
        private val progress = MutableStateFlow<Map<String, List<MessageProgress>>>(emptyMap())
        private val syncData = ConcurrentHashMap<String, MessageSyncData>()
    }
}
