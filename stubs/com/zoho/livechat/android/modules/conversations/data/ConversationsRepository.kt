package com.zoho.livechat.android.modules.conversations.data

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the chat SDK's ConversationsRepository (the SDK is not served by any registry): the
 * two message sources that syncAfterNewChat uses, and the conversation operations of the chat
 * screen over the chats that CursorUtility keeps in memory; no network.
 */
class ConversationsRepository {

    val messagesLocalDataSource by lazy { MessagesLocalDataSource() }
    val messagesRepository by lazy { MessagesRepository() }

    /** A new chat waits for an operator (status 2). */
    fun startNewConversation(acknowledgementKey: String, visitorId: String?): SalesIQResult<SalesIQChat> {
        val chat = LiveChatUtil.getChatFromConvID(acknowledgementKey)
            ?: SalesIQChat(UUID.randomUUID().toString(), acknowledgementKey, visitorId, 2)
        CursorUtility.syncConversation(chat)
        return SalesIQResult.success(chat)
    }

    /** With no operator to take it, the chat is left as missed (status 3); no conversation starts. */
    fun leaveAsMissedConversation(chatId: String, acknowledgementKey: String): SalesIQResult<LeaveMessageResponse> {
        val chat = LiveChatUtil.getChat(chatId) ?: LiveChatUtil.getChatFromConvID(acknowledgementKey)
            ?: return SalesIQResult.failure(SalesIQResult.Error("No conversation for $chatId"))
        chat.status = 3
        CursorUtility.syncConversation(chat)
        return SalesIQResult.success(LeaveMessageResponse(false, chat.chid))
    }

    fun joinConversation(chatId: String): SalesIQResult<Unit> {
        val chat = LiveChatUtil.getChat(chatId) ?: return SalesIQResult.failure(SalesIQResult.Error("No conversation for $chatId"))
        chat.status = 2
        CursorUtility.syncConversation(chat)
        return SalesIQResult.success(Unit)
    }

    fun saveDraft(chatId: String, draft: String?) {
        LiveChatUtil.getChat(chatId)?.let {
            it.setDraft(draft)
            CursorUtility.syncConversation(it)
        }
    }

    fun updateUnreadCount(chatId: String?, unreadCount: Int?) {
        chatId ?: return
        if (unreadCount == null) unreadCounts.remove(chatId) else unreadCounts[chatId] = unreadCount
    }

    companion object {
        /** Unread message count per chat id. */
        internal val unreadCounts = ConcurrentHashMap<String, Int>()
    }
}
