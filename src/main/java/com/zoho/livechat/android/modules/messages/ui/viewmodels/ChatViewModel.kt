/*
 * Connects the chat screen to the message and conversation stores: the repositories are wrapped in
 * lazily built use cases, and the stored messages, their sync state and their file-transfer
 * progress are exposed as state flows. setAndRefreshCurrentConversationData selects the chat. On a
 * change it starts a refresh and then keeps two collectors running that copy the repository's
 * message and progress flows into the mutable state flows the UI reads. currentEditMessage and
 * replyMessageUId are shared by several methods: while an edit is pending, incoming messages are
 * not stored, and the next send goes out as an edit or a reply before both are cleared. Work that
 * must finish even after the screen closes runs on appScope; work tied to the screen runs on
 * viewModelScope.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.api.GetAppStatus
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository
import com.zoho.livechat.android.modules.common.domain.repositories.entities.DebugInfoData
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.LogDebugInfoUseCase
import com.zoho.livechat.android.modules.conversations.data.ConversationsRepository
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.JoinConversationUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.LeaveAsMissedConversationUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.LoadDraftMessageIntoConversationFromFormsUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.SaveDraftMessageUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.StartNewConversationUseCase
import com.zoho.livechat.android.modules.conversations.domain.usecases.UpdateConversationUseCase
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.modules.messages.domain.usecases.AddMessagesUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.CancelMessageTransferProgressUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.DeleteFeedbackCardsIfThresholdTimeExceededUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.DeleteMessagesUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.GetIsFeedbackExpiredUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.GetLastMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.GetMessageDataTransferProgressUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.GetMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.GetMessagesUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.GetTopAndBottomSyncCompletionDataUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.MessageActionUseCases
import com.zoho.livechat.android.modules.messages.domain.usecases.ReadMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.RefreshMessagesUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.RetrySendingMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SendAllMessageAsSingleMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SendMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateMessageExtrasUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateMessageStatusUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateMessageTypingStatusUseCase
import com.zoho.livechat.android.modules.uts.data.UTSRepository
import com.zoho.livechat.android.modules.uts.domain.usecases.InitiateTriggerUseCase
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import com.zoho.salesiqembed.ktx.isNull
import com.zoho.salesiqembed.ktx.orFalse
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

/**
 * Each use case is created on first access from its repository, and each repository is created on
 * first access too, so a method only builds the pieces it actually calls.
 */
internal class ChatViewModel : ViewModel() {
    private val messagesRepository: MessagesRepository by lazy { MessagesRepository() }
    private val conversationsRepository: ConversationsRepository by lazy { ConversationsRepository() }
    private val utsRepository: UTSRepository by lazy { UTSRepository() }
    private val commonRepository: CommonRepository by lazy { CommonRepository() }
    private val startNewConversationUseCase: StartNewConversationUseCase by lazy { StartNewConversationUseCase(conversationsRepository) }
    private val getFlowMessageUseCase: GetFlowMessageUseCase by lazy { GetFlowMessageUseCase(conversationsRepository) }
    private val leaveAsMissedConversationUseCase: LeaveAsMissedConversationUseCase by lazy { LeaveAsMissedConversationUseCase(conversationsRepository) }
    private val joinConversationUseCase: JoinConversationUseCase by lazy { JoinConversationUseCase(conversationsRepository) }
    private val saveDraftMessageUseCase: SaveDraftMessageUseCase by lazy { SaveDraftMessageUseCase(conversationsRepository) }
    private val getMessagesUseCase: GetMessagesUseCase by lazy { GetMessagesUseCase(messagesRepository) }
    private val getMessageDataTransferProgressUseCase: GetMessageDataTransferProgressUseCase by lazy { GetMessageDataTransferProgressUseCase(messagesRepository) }
    private val loadDraftMessageIntoConversationFromFormsUseCase: LoadDraftMessageIntoConversationFromFormsUseCase by lazy { LoadDraftMessageIntoConversationFromFormsUseCase(conversationsRepository) }
    private val updateMessageExtrasUseCase: UpdateMessageExtrasUseCase by lazy { UpdateMessageExtrasUseCase(messagesRepository) }
    private val getTopAndBottomSyncCompletionDataUseCase: GetTopAndBottomSyncCompletionDataUseCase by lazy { GetTopAndBottomSyncCompletionDataUseCase(messagesRepository) }
    private val getMessageUseCase: GetMessageUseCase by lazy { GetMessageUseCase(messagesRepository) }
    private val getLastMessageUseCase: GetLastMessageUseCase by lazy { GetLastMessageUseCase(messagesRepository) }
    private val syncMessageUseCase: SyncMessageUseCase by lazy { SyncMessageUseCase(messagesRepository) }
    private val sendMessageUseCase: SendMessageUseCase by lazy { SendMessageUseCase(messagesRepository) }
    private val sendAllMessageAsSingleMessageUseCase: SendAllMessageAsSingleMessageUseCase by lazy { SendAllMessageAsSingleMessageUseCase(messagesRepository) }
    private val retrySendingMessageUseCase: RetrySendingMessageUseCase by lazy { RetrySendingMessageUseCase(messagesRepository) }
    private val deleteMessageUseCase: DeleteMessagesUseCase by lazy { DeleteMessagesUseCase(messagesRepository) }
    private val updateMessageStatusUseCase: UpdateMessageStatusUseCase by lazy { UpdateMessageStatusUseCase(messagesRepository) }
    private val cancelMessageTransferProgressUseCase: CancelMessageTransferProgressUseCase by lazy { CancelMessageTransferProgressUseCase(messagesRepository) }
    private val syncMessagesTranscriptUseCase: SyncMessagesTranscriptUseCase by lazy { SyncMessagesTranscriptUseCase(messagesRepository) }
    private val readMessageUseCase: ReadMessageUseCase by lazy { ReadMessageUseCase(messagesRepository) }
    internal val addMessagesUseCase: AddMessagesUseCase by lazy { AddMessagesUseCase(messagesRepository) }
    private val isFeedbackExpiredUseCase: GetIsFeedbackExpiredUseCase by lazy { GetIsFeedbackExpiredUseCase(messagesRepository) }
    private val refreshMessagesUseCase: RefreshMessagesUseCase by lazy { RefreshMessagesUseCase(messagesRepository) }
    internal val updateMessageTypingStatusUseCase: UpdateMessageTypingStatusUseCase by lazy { UpdateMessageTypingStatusUseCase(messagesRepository) }
    private val messageActionUseCases: MessageActionUseCases by lazy { MessageActionUseCases(messagesRepository) }
    private val logDebugInfoUseCase: LogDebugInfoUseCase by lazy { LogDebugInfoUseCase(commonRepository) }
    private val updateConversationUseCase: UpdateConversationUseCase by lazy { UpdateConversationUseCase(conversationsRepository) }
    internal val initiateTriggerUseCase : InitiateTriggerUseCase by lazy { InitiateTriggerUseCase(utsRepository) }
    private val deleteFeedbackCardsIfExpiredUseCase: DeleteFeedbackCardsIfThresholdTimeExceededUseCase by lazy { DeleteFeedbackCardsIfThresholdTimeExceededUseCase(messagesRepository) }
    /**
     * Holds the last list emitted by the collector started in loadMessages; every emission
     * replaces the whole list, and getMessage and the position lookups search this snapshot.
     */
    internal val messagesMutableStateFlow = MutableStateFlow<List<Message>>(emptyList())
    val messagesStateFlow: StateFlow<List<Message>> by lazy { messagesMutableStateFlow.asStateFlow() }
    /**
     * Starts as MessageSyncData(true) until a successful transcript sync replaces it, or
     * syncTopSyncCompletionData rewrites only its isAllMessagesReceivedFromTop field.
     */
    internal val messagesSyncDataMutableStateFlow = MutableStateFlow(MessageSyncData(true))
    internal val messageDataTransferProgressMutableStateFlow = MutableStateFlow<List<MessageProgress>>(emptyList())
    val messageDataTransferProgressStateFlow: StateFlow<List<MessageProgress>> by lazy { messageDataTransferProgressMutableStateFlow.asStateFlow() }
    /**
     * Kept so that selecting another chat cancels the previous progress collector; without it, two
     * collectors would write different chats' progress into the same flow.
     */
    private var messageDataTransferProgressJob: Job? = null
    /**
     * Same role for the message collector: loadMessages cancels this job before starting a new
     * one.
     */
    private var messageLoadingJob: Job? = null
    var chatId : String? = null
    /**
     * While this is non-null, addMessage, addMessageBlocking, addMessageAsync and
     * syncMessagesAsync store nothing, and sendMessage sends the next text as an edit of this
     * message.
     */
    var currentEditMessage: MutableStateFlow<Message?> = MutableStateFlow(null)
    /**
     * uniqueID of the message being replied to; addMessage variants and sendMessage attach or
     * reference it while it is set.
     */
    var replyMessageUId: MutableStateFlow<String?> = MutableStateFlow(null)
    var originalMessageContent: MutableStateFlow<String?> = MutableStateFlow(null)
    var acknowledgementKey: String? = null
    val messagesSyncDataStateFlow: StateFlow<MessageSyncData> by lazy { messagesSyncDataMutableStateFlow.asStateFlow() }
    /**
     * Becomes true once a transcript sync started with isInitialCall has finished, whether it
     * succeeded or failed.
     */
    var isInitialTranscriptCallCompleted = false
    /**
     * Guards syncMessagesTranscript so that only one transcript request runs at a time; it is set
     * before the launch and cleared when the coroutine finishes its result handling.
     */
    private var isMessagesApiInProgress = false
    /**
     * Read when the initial transcript call finishes; if already true, the messages are loaded
     * again. The initial call sets it one second after it finishes.
     */
    var isMessagesReceivedAfterFirstApi = false
    /**
     * When true, sendMessage keeps replyMessageUId after sending instead of clearing it;
     * addMessageAsync updates it from its own parameter.
     */
    var dismissEditReplyLayoutInNextUpdate = false
    /**
     * Ids with a read request in flight, so that readMessage does not send a second request for
     * the same id until the first one returns.
     */
    private var currentOnGoingReadMessageIds: MutableSet<String> = LinkedHashSet()
    
    /**
     * Leaves edit and reply mode together; originalMessageContent is not touched here.
     */
    fun resetMessageActionState() {
        currentEditMessage.value = null
        replyMessageUId.value = null
    }

    /**
     * Stores the conversation keys and restarts loading only when one of them changed. In effect
     * any difference in acknowledgementKey counts, including a change from "k" to null; the first
     * clause is already covered by the inequality. For chatId, a first assignment or a different
     * value counts. Calling it again with the same pair does nothing, so the running collectors
     * keep going.
     */
    fun setAndRefreshCurrentConversationData(acknowledgementKey: String?, chatId: String) {
        var hasChanges = false
        if ((this.acknowledgementKey == null && acknowledgementKey.isNotNullAndEmpty()) || acknowledgementKey != this.acknowledgementKey) {
            this.acknowledgementKey = acknowledgementKey
            hasChanges = true
        }
        if (this.chatId == null || chatId != this.chatId) {
            this.chatId = chatId
            hasChanges = true
        }
        if (hasChanges) {
            // The members are assigned first because syncTopSyncCompletionData reads this.chatId
            // when its coroutine runs, not a parameter. After that come the remote refresh, the
            // local message collector and the progress collector.
            syncTopSyncCompletionData()
            refreshMessages(acknowledgementKey, chatId)
            loadMessages(acknowledgementKey, chatId)
            collectMessageDataTransferProgress(chatId)
        }
    }

    /**
     * Does nothing when no chat has been selected yet; a null message is passed on to the use case
     * as it is.
     */
    fun saveDraft(message: String?) {
        viewModelScope.launch {
            chatId?.let { cid -> saveDraftMessageUseCase(cid, message) }
        }
    }

    /**
     * Runs on appScope, so the refresh is not cancelled when the ViewModel is cleared.
     */
    internal fun refreshMessages(acknowledgementKey: String?, chatId: String) {
        appScope.launch {
            refreshMessagesUseCase(acknowledgementKey, chatId)
        }
    }

    /**
     * Fetches a page of transcript from the server. Nothing happens when the device is offline or
     * another transcript call is running, and in that case onComplete is never called. Callers
     * cannot tell this case from a slow response. syncType defaults to Top.
     */
    fun syncMessagesTranscript(
        acknowledgementKey: String?,
        conversationId: String?,
        chatId: String,
        rChatId: String?,
        fromTime: Long? = null,
        toTime: Long? = null,
        messageUId: String? = null,
        isProactiveChat: Boolean = false,
        isInitialCall: Boolean = false,
        syncType: SyncMessagesTranscriptUseCase.MessageSyncType = SyncMessagesTranscriptUseCase.MessageSyncType.Top,
        onComplete: ((success: Boolean) -> Unit)? = null
    ) {
        if (DeviceConfig.isConnectedToInternet() && !isMessagesApiInProgress) {
            isMessagesApiInProgress = true
            appScope.launch {
                val result = syncMessagesTranscriptUseCase(acknowledgementKey, conversationId, chatId, rChatId, messageUId, fromTime, toTime, isProactiveChat, syncType)
                if (result.isSuccess) {
                    val messageSyncData = result.data
                    // The new sync data and the success callback are delivered on the main thread,
                    // so UI callbacks can touch views directly. Null data keeps the previous sync
                    // state but still reports success.
                    withContext(Dispatchers.Main) {
                        if (messageSyncData != null) {
                            messagesSyncDataMutableStateFlow.value = messageSyncData
                        }
                        onComplete?.invoke(true)
                    }
                } else {
                    // A failed result is expected to carry an error. The top-completion flag is
                    // re-read from storage, the caller gets false, and a toast is shown for every
                    // error except a missing conversation for the given id.
                    val error = result.error!!
                    syncTopSyncCompletionData()
                    withContext(Dispatchers.Main) {
                        onComplete?.invoke(false)
                    }
                    if (error.code != SalesIQError.Messages.NoConversationDetailsFoundForGivenId.code) {
                        MobilistenUtil.showToast(
                            SalesIQError.getErrorData(error, SalesIQError.Module.Messages).stringResourceId
                        )
                    }
                }
                // Cleared after both branches so the next call can start; the delay below runs
                // after the guard is released.
                isMessagesApiInProgress = false
                // The initial call marks the transcript as started and reloads messages if the
                // flag was already set. The flag is then set one second later, so only code that
                // checks it after that wait sees true, unless other code sets it earlier.
                if (isInitialCall) {
                    isInitialTranscriptCallCompleted = true
                    if (isMessagesReceivedAfterFirstApi) {
                        loadMessages(conversationId, chatId)
                    }
                    delay(1000L)
                    isMessagesReceivedAfterFirstApi = true
                }
            }
        }
    }

    /**
     * Copies only the top-completion flag from storage into the current sync data and keeps its
     * other fields. If there is no data, the flag becomes false. If no chat is selected when the
     * coroutine runs, the state is left as it is.
     */
    private fun syncTopSyncCompletionData() {
        appScope.launch {
            chatId?.let { currentChatId ->
                getTopAndBottomSyncCompletionDataUseCase(currentChatId).let {
                    val data = it.data
                    messagesSyncDataMutableStateFlow.value = messagesSyncDataMutableStateFlow.value.copy(
                        isAllMessagesReceivedFromTop = data?.isAllMessagesReceivedFromTop ?: false,
                    )
                }
            }
        }
    }

    /**
     * Starts one long-running collection on the IO dispatcher that mirrors every stored-message
     * emission into messagesMutableStateFlow. A failed result leaves the previous list in place,
     * and the job ends when the ViewModel is cleared or the next call cancels it.
     */
    private fun loadMessages(conversationId: String?, chatId: String?) {
        messageLoadingJob?.cancel()
        messageLoadingJob = viewModelScope.launch(Dispatchers.IO) {
            getMessagesUseCase.invoke(conversationId, chatId).let { result ->
                if (result.isSuccess) {
                    result.data!!.collect{ list ->
                        messagesMutableStateFlow.value = list
                    }
                }
            }
        }
    }

    /**
     * Mirrors the repository's transfer-progress flow for one chat. The distinct check drops a
     * list that is equal to the previous one, and collectLatest drops pending work when a newer
     * list arrives. A failed result leaves the last progress list unchanged.
     */
    private fun collectMessageDataTransferProgress(chatId: String) {
        messageDataTransferProgressJob?.cancel()
        messageDataTransferProgressJob = viewModelScope.launch {
            getMessageDataTransferProgressUseCase.invoke(chatId).let { result ->
                if (result.isSuccess) {
                    result.data!!.distinctUntilChanged { old, new -> old == new }.collectLatest {
                        messageDataTransferProgressMutableStateFlow.value = it
                    }
                }
            }
        }
    }

    /**
     * Returns the message stored at the Top position of the chat, or null when the use case fails.
     */
    suspend fun getFirstMessage(conversationId: String, chatId: String): Message? {
        return getMessageUseCase.invoke(conversationId, chatId, Message.Position.Top).data
    }

    /**
     * Same lookup at the Bottom position.
     */
    suspend fun getLastMessage(conversationId: String, chatId: String): Message? {
        return getMessageUseCase.invoke(conversationId, chatId, Message.Position.Bottom).data
    }
    
    /**
     * Stores a message locally unless an edit is pending, in which case the message is dropped
     * without notice. In reply mode the stored copy gets respondedMessage from the loaded list;
     * this is null when the reply target is not in the current snapshot.
     */
    suspend fun addMessage(message: Message, addPreviousMessageTime: Boolean = true) {
        if (currentEditMessage.value.isNull) {
            syncMessageUseCase(if (replyMessageUId.value.isNotNull) message.copy(respondedMessage = getMessage(replyMessageUId.value)) else message, addPreviousMessageTime)
        }
    }

    /**
     * Linear search over the current snapshot; returns the first message whose uniqueID matches,
     * or null.
     */
    fun getMessage(messageUId: String?): Message? {
        return messagesStateFlow.value.find { it.uniqueID == messageUId }
    }

    /**
     * Index in the current snapshot by uniqueID, or -1 when the message is not loaded.
     */
    fun getMessagePositionUID(id: String): Int {
        return messagesStateFlow.value.indexOfFirst { it.uniqueID == id }
    }

    /**
     * Same as getMessagePositionUID but matches on id instead of uniqueID.
     */
    fun getMessagePositionById(id: String): Int {
        return messagesStateFlow.value.indexOfFirst { it.id == id }
    }
    
    /**
     * Same rules as addMessage, but the calling thread is blocked until the message is stored, so
     * non-suspending callers can rely on it being in storage when this returns.
     */
    fun addMessageBlocking(message: Message, addPreviousMessageTime: Boolean = true) {
        if (currentEditMessage.value.isNull) {
            runBlocking {
                syncMessageUseCase.invoke(
                    if (replyMessageUId.value.isNotNull) message.copy(respondedMessage = getMessage(replyMessageUId.value)) else message,
                    addPreviousMessageTime
                )
            }
        }
    }

    /**
     * Generates Java overloads so Java callers can leave out the two trailing arguments.
     */
    @JvmOverloads
    fun addMessageAsync(message: Message, dismissEditReplyLayoutInNextUpdate: Boolean = false, onComplete: () -> Unit = {}) {
        // The reply id is captured before the launch, so a reply cleared in the meantime does not
        // change what this message refers to.
        val respondedMessageUId = replyMessageUId.value
        // In reply mode, a caller that does not ask to keep the layout clears the flag right away,
        // so the next sendMessage clears the reply.
        if (respondedMessageUId != null && !dismissEditReplyLayoutInNextUpdate) {
            this.dismissEditReplyLayoutInNextUpdate = false
        }
        // If an edit is pending, nothing is launched and onComplete is never called.
        if (currentEditMessage.value.isNull) {
            viewModelScope.launch(Dispatchers.IO) {
                // In reply mode, the flag is set from the parameter only inside the coroutine,
                // after the responded message has been looked up.
                val msg = if (respondedMessageUId.isNotNull) message.copy(respondedMessage = getMessage(respondedMessageUId)).also { this@ChatViewModel.dismissEditReplyLayoutInNextUpdate = dismissEditReplyLayoutInNextUpdate } else message
                val addResult = syncMessageUseCase.invoke(msg, true)
                if (addResult.isSuccess) {
                    // A successful store broadcasts a refresh for the message's own chat.
                    // onComplete then runs on the IO thread whether the store succeeded or not.
                    sendRefreshBroadCast(message.chatId)
                }
                onComplete()
            }
        }
    }
    
    /**
     * Stores a batch of messages one by one, with an optional typing pause. With a delay the work
     * runs on appScope so the pauses survive the screen closing. For example, with 2 seconds and
     * three messages, the first is stored at 4 s (it waits twice), the second at 6 s and the third
     * at 8 s. A null delay stores all of them without waiting. The edit check is made once, at
     * call time.
     */
    fun syncMessagesAsync(messages: List<Message>, typingDelayInSeconds: Long? = null) {
        if (currentEditMessage.value.isNull) {
            val launchableScope = if (typingDelayInSeconds.isNotNull) appScope else viewModelScope
            launchableScope.launch {
                messages.onEachIndexed { index, message ->
                    delay((typingDelayInSeconds ?: 0L) * 1000L)
                    updateMessageTypingStatusUseCase(message.id, false)
                    if (index == 0) delay((typingDelayInSeconds ?: 0L) * 1000L)
                    syncMessageUseCase(message, true)
                }
            }
        }
    }

    /**
     * Sends nothing when both ids are null. Otherwise it sends a local "receivelivechat" broadcast
     * with message "refreshchat", adds only the ids that are present, and adds the waiting-timer
     * flag only when asked.
     */
    private fun sendRefreshBroadCast(chatId: String? = null, acknowledgementKey: String? = null, addStartTimer: Boolean = false) {
        if (chatId != null || acknowledgementKey != null) {
            LocalBroadcastManager.getInstance(MobilistenInitProvider.application()!!).sendBroadcast(
                Intent("receivelivechat").apply {
                    putExtra("message", "refreshchat")
                    if (chatId != null) putExtra("chid", chatId)
                    if (acknowledgementKey != null) putExtra("conversation_id", acknowledgementKey)
                    if (addStartTimer) putExtra("StartWaitingTimer", true)
                }
            )
        }
    }

    /**
     * Starts a conversation on appScope. The fourth argument to the use case is true only when
     * chatStatus is 5 or 6, and the page title comes from the current activity.
     */
    fun startNewConversation(acknowledgementKey: String, departmentId: String, chatStatus: Int, attenderEmail: String?, attenderId: String?, isBotAttender: Boolean) {
        appScope.launch {
            startNewConversationUseCase(acknowledgementKey, null, departmentId, (chatStatus == 5 || chatStatus == 6), isBotAttender, attenderEmail, attenderId, ZohoSalesIQ.Tracking.getPageTitle(SalesIQApplicationManager.getCurrentActivity())).let { result ->
                if (result.isSuccess) {
                    // On success the refresh broadcast takes chid from the chat stored under
                    // acknowledgementKey; if no chat is found, that extra is null. The waiting
                    // timer is requested only when the chat exists and canShowQueue() is false.
                    // The start-chat callback follows the broadcast.
                    LocalBroadcastManager.getInstance(MobilistenInitProvider.application()!!).sendBroadcast(
                        Intent("receivelivechat").apply {
                            putExtra("message", "refreshchat")
                            val chat: SalesIQChat? = LiveChatUtil.getChatFromConvID(acknowledgementKey)
                            if (chat != null && !chat.canShowQueue()) {
                                putExtra("StartWaitingTimer", true)
                            }
                            putExtra("chid", chat?.chid)
                            putExtra("conversation_id", acknowledgementKey)
                        }
                    )
                    invokeStartChatCallback(acknowledgementKey)
                } else {
                    // On failure the start-chat callback gets the error before the toast is shown.
                    val error = result.error!!
                    invokeStartChatCallbackFailure(acknowledgementKey, error)
                    MobilistenUtil.showToast(
                        SalesIQError.getErrorData(error, SalesIQError.Module.Conversations).stringResourceId
                    )
                }
            }
        }
    }

    /**
     * Turns a domain error into the UI result type handed to the start-chat callback; a missing
     * error code becomes -1.
     */
    internal suspend fun invokeStartChatCallbackFailure(acknowledgementKey: String?, error: SalesIQResult.Error) {
        ConversationsHelper.invokeStartChatCallback(
            acknowledgementKey,
            com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.failure(
                com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError.DynamicError(code = error.code ?: -1, message = error.message)
            )
        )
    }

    /**
     * Blocks the caller on the IO dispatcher until the question-type query emits once, then
     * returns its first element. It returns null on failure or when the list is empty. Flow.first
     * throws if the flow completes without emitting.
     */
    fun getQuestionBlocking(chatId: String): Message? {
        return runBlocking(Dispatchers.IO) {
            val msgResult = getMessagesUseCase.invoke(null, chatId, Message.Type.Question).data
            return@runBlocking msgResult?.first()?.let {
                if (it.isNotEmpty()) it[0] else null
            }
        }
    }

    /**
     * Reads the latest message for the current conversation keys and calls back on the main
     * thread. On failure the callback is never called.
     */
    fun getLastOperatorMessage(onComplete: (Message?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            getLastMessageUseCase.invoke(acknowledgementKey, chatId, true).let { result ->
                if (result.isSuccess) {
                    withContext(Dispatchers.Main){
                        onComplete(result.data)
                    }
                }
            }
        }
    }

    /**
     * Suspending version of getQuestionBlocking; firstOrNull makes a flow that completes without
     * emitting return null instead of throwing.
     */
    suspend fun getQuestion(chatId: String): Message? {
        return getMessagesUseCase.invoke(null, chatId, Message.Type.Question).data?.firstOrNull()?.getOrNull(0)
    }

    /**
     * Runs on appScope so the status update outlives the screen.
     */
    fun updateMessageStatus(chatId: String, messageId: String, status: Message.Status) {
        appScope.launch {
            updateMessageStatusUseCase(chatId, messageId, status)
        }
    }

    /**
     * Runs on viewModelScope, so the cancel request is dropped if the ViewModel is cleared first.
     */
    fun cancelMessageTransfer(chatId: String, messageId: String) {
        viewModelScope.launch {
            cancelMessageTransferProgressUseCase(chatId, messageId)
        }
    }

    /**
     * Resends a failed message. On success the callback gets the boolean returned by the use case;
     * on failure it gets false. A failure toast is skipped for cancellation and for a message that
     * was already delivered. A generic error code of -1 is shown as MessageSendingFailed.
     */
    fun retrySendingMessage(message: Message, fileUploadSizeLimitExceeded: ((exceeded: Boolean) -> Unit)? = null) {
        val sendMessageJob = appScope.launch {
            val sendMessageResult = retrySendingMessageUseCase(message.chatId, message.id)
            if (sendMessageResult.isSuccess) {
                fileUploadSizeLimitExceeded?.invoke(sendMessageResult.data!!)
            }
            if (!sendMessageResult.isSuccess) {
                val error = sendMessageResult.error!!
                fileUploadSizeLimitExceeded?.invoke(false)
                if (error.cause !is CancellationException) {
                    if (error.code != SalesIQError.Messages.MessageAlreadyDelivered.code) {
                        MobilistenUtil.showToast(
                            SalesIQError.getErrorData(error, SalesIQError.Module.Messages).let {
                                if (it.code == -1) SalesIQError.Messages.MessageSendingFailed else it
                            }.stringResourceId
                        )
                    }
                }
            }
        }
        // The job is registered under "<chatId>_<messageId>" keys in the shared uploadJobs map,
        // for example "c1_m9". A chained message registers the same job under every chained id,
        // using message.chatId. Other messages use the ViewModel's chatId with message.id.
        if (message.isChainedMessage) {
            message.extras?.chainedMessageIds?.forEach { messageId ->
                SalesIQCache.uploadJobs["${message.chatId}_$messageId"] = sendMessageJob
            }
        } else {
            SalesIQCache.uploadJobs["${chatId}_${message.id}"] = sendMessageJob
        }
    }

    /**
     * Sends text or a file, or edits or replies, depending on the current action state. With
     * forceStopSending nothing is sent, but the reply and edit state below are still cleared.
     */
    fun sendMessage(acknowledgementKey: String?, chatId: String, visitorId: String, message: String?, messageType: Message.Type = Message.Type.Text, clientMessageId: String, attachment: Message.Attachment? = null, extras: Message.Extras? = null, respondedMessage: Message.RespondedMessage? = null, file: File? = null, forceStopSending : Boolean = false) {
        if (!forceStopSending) {
            // Both values are captured before the launch because they are cleared at the end of
            // this method, before the coroutine is likely to read them.
            val replyResId = replyMessageUId.value
            val editedMessageUId = currentEditMessage.value
            val sendMessageJob = appScope.launch {
                // The referenced uniqueID is the reply target if one is set, otherwise the message
                // being edited. The two booleans tell the use case whether this send is an edit
                // and whether it is a reply. A file is passed as a one-element list.
                sendMessageUseCase(acknowledgementKey, chatId, visitorId, clientMessageId, replyResId ?: editedMessageUId?.uniqueID, message, messageType, attachment, extras, respondedMessage, file?.let { listOf(it) }, editedMessageUId.isNotNull, replyResId.isNotNull).let { result ->
                    if (!result.isSuccess) {
                        val error = result.error!!
                        if (error.cause !is CancellationException) {
                            if (error.code != SalesIQError.Messages.MessageAlreadyDelivered.code) {
                                MobilistenUtil.showToast(
                                    SalesIQError.getErrorData(error, SalesIQError.Module.Messages).let {
                                        if (it.code == -1) SalesIQError.Messages.MessageSendingFailed else it
                                    }.stringResourceId
                                )
                            }
                        }
                    }
                }
            }
            // Elvis binds tighter than !=, so this is true when either a file or an attachment is
            // present. Only those sends are registered for cancellation under
            // "<chatId>_<clientMessageId>".
            if (file ?: attachment != null) {
                SalesIQCache.uploadJobs["${chatId}_$clientMessageId"] = sendMessageJob
            }
        }
        // The reply is kept only when the caller asked to keep the layout; the edit state is
        // always cleared.
        if (replyMessageUId.value != null && !dismissEditReplyLayoutInNextUpdate) {
            replyMessageUId.value = null
        }
        currentEditMessage.value = null
    }

    /**
     * Sends several pending messages as one combined message. The same job is stored under the key
     * of every message in the list, so each key maps to that single send. Errors are handled in
     * the same way as in sendMessage.
     */
    fun sendAllAsSingleMessage(acknowledgementKey: String?, chatId: String, visitorId: String, messages: List<Message>) {
        val sendMessageJob = appScope.launch {
            sendAllMessageAsSingleMessageUseCase(acknowledgementKey, chatId, visitorId, messages).let { result ->
                if (!result.isSuccess) {
                    val error = result.error!!
                    if (error.cause !is CancellationException) {
                        if (error.code != SalesIQError.Messages.MessageAlreadyDelivered.code) {
                            MobilistenUtil.showToast(
                                SalesIQError.getErrorData(error, SalesIQError.Module.Messages).let {
                                    if (it.code == -1) SalesIQError.Messages.MessageSendingFailed else it
                                }.stringResourceId
                            )
                        }
                    }
                }
            }
        }
        messages.forEach { message ->
            SalesIQCache.uploadJobs["${chatId}_${message.id}"] = sendMessageJob
        }
    }

    /**
     * Joins the log lines, one per line, and appends them to a file named after
     * encryptedConversationId, on the IO dispatcher.
     */
    fun sendLog(encryptedConversationId: String, acknowledgementKey: String?, chatId: String, logs: ArrayList<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = StringBuilder()
            for (s in logs) {
                result.appendLine(s)
            }
            writeStringToFile(result, encryptedConversationId)
        }
    }

    /**
     * Opens the file in append mode, so repeated calls add to it. createNewFile does nothing if
     * the file already exists. A trailing newline follows each block. Errors are only logged, and
     * the file object is returned either way.
     */
    internal fun writeStringToFile(stringBuilder: StringBuilder?, filename: String?): File {
        val yourFile: File = ImageUtils.getFileFromDisk(filename)
        try {
            yourFile.createNewFile()
            val writer = BufferedWriter(FileWriter(yourFile, true))
            writer.append(stringBuilder)
            writer.newLine()
            writer.close()
        } catch (e: Throwable) {
           LiveChatUtil.log(e)
        }
        return yourFile
    }

    /**
     * Deletes a stored message locally, optionally together with its chained messages, on
     * viewModelScope.
     */
    fun deleteMessage(chatId: String, messageId: String, includeChainedMessages: Boolean = false) {
        viewModelScope.launch {
            deleteMessageUseCase.byId(chatId, messageId, includeChainedMessages)
        }
    }

    /**
     * Deletes a message on the server. If the deleted message is the current reply target or the
     * message being edited, both action states are reset so the composer no longer points at a
     * deleted message.
     */
    fun deleteMessageFromRemote(conversationId: String, messageUId: String) {
        appScope.launch {
            deleteMessageUseCase.fromRemote(conversationId, messageUId).let { result ->
                if (result.isSuccess) {
                    if (replyMessageUId.value != messageUId) {
                        if (currentEditMessage.value?.uniqueID == messageUId) {
                            resetMessageActionState()
                        }
                    } else resetMessageActionState()
                }
            }
        }
    }

    /**
     * Deletes every stored message of the given type in the chat.
     */
    fun deleteMessage(chatId: String, messageType: Message.Type) {
        viewModelScope.launch {
            deleteMessageUseCase(chatId, messageType)
        }
    }

    /**
     * Submits a message for a conversation that no operator picked up, on appScope. On success, if
     * the response says a conversation started, the app status is refreshed, and the waiting timer
     * is requested when the chat exists and cannot show a queue. After that the start-chat
     * callback, a refresh broadcast for the returned chatId and a "CHAT_MISSED" listener event
     * follow in that order; the chat may be null.
     */
    fun leaveAsMissedConversation(chatId: String, acknowledgementKey: String, departmentId: String, message: String, pageTitle: String?) {
        appScope.launch {
            leaveAsMissedConversationUseCase(chatId, acknowledgementKey, departmentId, message, pageTitle).let { result ->
                if (result.isSuccess) {
                    val leaveMessageResponse: LeaveMessageResponse = result.data!!
                    var isChartPostponed = false
                    val chat: SalesIQChat? = LiveChatUtil.getChatFromConvID(acknowledgementKey)
                    if (leaveMessageResponse.isConversationStarted) {
                        GetAppStatus(LiveChatUtil.getAppID()).start()
                        if (chat != null && !chat.canShowQueue()) {
                            isChartPostponed = true
                        }
                    }
                    invokeStartChatCallback(acknowledgementKey)
                    sendRefreshBroadCast(leaveMessageResponse.chatId, acknowledgementKey, isChartPostponed)
                    LiveChatUtil.triggerChatListener("CHAT_MISSED", chat)
                } else {
                    // On failure the callback gets the error, and a toast is shown for every error
                    // except LeaveAsMissedConversationEmbedOnline.
                    val error = result.error!!
                    invokeStartChatCallbackFailure(acknowledgementKey, error)
                    if (error.code != SalesIQError.Conversations.LeaveAsMissedConversationEmbedOnline.code) {
                        MobilistenUtil.showToast(
                            SalesIQError.getErrorData(error, SalesIQError.Module.Conversations).stringResourceId
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends a read request for a message only if one for the same id is not already in flight. The
     * id is removed after the call returns, so a later read is sent again.
     */
    suspend fun readMessage(conversationId: String, messageId: String) {
        if (!currentOnGoingReadMessageIds.contains(messageId)) {
            currentOnGoingReadMessageIds.add(messageId)
            readMessageUseCase(conversationId, messageId)
            currentOnGoingReadMessageIds.remove(messageId)
        }
    }

    /**
     * Passes the chat id and unread count, either of which may be null, to the conversation
     * update.
     */
    suspend fun updateUnreadCount(chatId: String?, unreadCount: Int?) {
        updateConversationUseCase(chatId, unreadCount)
    }

    /**
     * Runs on appScope so the join is not cancelled with the screen.
     */
    fun join(chatId: String, conversationId: String) {
        appScope.launch {
            joinConversationUseCase(chatId, conversationId)
        }
    }

    fun logDebugInfo(debugInfoData: DebugInfoData) {
        appScope.launch {
            logDebugInfoUseCase.invoke(debugInfoData)
        }
    }

    /**
     * Stops early without a selected chat. After the draft is loaded, a refresh broadcast is sent
     * only when no edit is pending, since an edit has no uniqueID otherwise.
     */
    fun loadDraftIntoConversation() {
        appScope.launch {
            val currentChatId = chatId ?: return@launch
            loadDraftMessageIntoConversationFromFormsUseCase(currentChatId)
            if (currentEditMessage.value?.uniqueID.isNullOrEmpty()) sendRefreshBroadCast(chatId = chatId)
        }
    }

    /**
     * The use case returns a function; it is called with true and the current chat id. Without a
     * chat id, on failure or with no data, the result is false.
     */
    suspend fun isFeedbackExpired() : Boolean {
        val currentChatId = chatId ?: return false
        return isFeedbackExpiredUseCase.invoke().data?.let { it(true, currentChatId) }.orFalse()
    }

    /**
     * Deletes expired feedback cards for the chat on appScope; the true flag is passed on
     * unchanged.
     */
    fun deleteFeedbackCardsIfExpired(chatId: String) {
        appScope.launch {
            deleteFeedbackCardsIfExpiredUseCase.invoke(chatId, true)
        }
    }

    /**
     * The use case takes customActionName first and acknowledgementKey second, the reverse of this
     * method's order. It runs on the IO dispatcher.
     */
    suspend fun initiateTriggerApi(acknowledgementKey: String?, customActionName: String? = null, ignoreDepartmentValidation: Boolean = false) : SalesIQResult<String?>? {
        return withContext(Dispatchers.IO) {
            initiateTriggerUseCase(customActionName, acknowledgementKey, ignoreDepartmentValidation)
        }
    }

    /**
     * Looks up the chat by any of its ids. If found, the start-chat callback gets a success with
     * the visitor-facing chat object; otherwise it gets UnknownError.
     */
    internal suspend fun invokeStartChatCallback(acknowledgementKey: String?) {
        ConversationsHelper.invokeStartChatCallback(
            acknowledgementKey,
            LiveChatUtil.getChatWithAnyId(acknowledgementKey)?.let {
                com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.success(
                    LiveChatUtil.getVisitorChatObject(it)
                )
            } ?: run {
                com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.failure(
                    com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError.UnknownError
                )
            }
        )
    }

    /**
     * Uses the given chat id, or the selected one if it is null, and returns an empty string when
     * the use case has no text.
     */
    fun getStatusMessage(chatId : String?, type: GetFlowMessageUseCase.Type): String {
        return getFlowMessageUseCase.invoke(chatId ?: this.chatId.orEmpty(), type).data ?: ""
    }

    /**
     * Does nothing when no chat has been selected when the coroutine runs.
     */
    fun updateMessageExtras(messageId: String, extras: Message.Extras?) {
        viewModelScope.launch {
            chatId?.let {
                updateMessageExtrasUseCase(it, messageId, extras)
            }
        }
    }

    /**
     * Returns false when the use case gives no data.
     */
    fun isActionEnabled(messageAction: MessageAction): Boolean {
        return messageActionUseCases.isEnabled(messageAction).data.orFalse()
    }

    /**
     * viewModelScope runs on the main dispatcher, so the callback runs on the main thread; it is
     * not called if the ViewModel is cleared first.
     */
    fun isMultipleChatRestrictedAsync(onComplete: (Boolean) -> Unit) {
        viewModelScope.launch {
            onComplete(LiveChatUtil.isMultipleChatRestricted())
        }
    }

    /**
     * Read on every access. Coroutines launched here are not children of viewModelScope, so
     * clearing the ViewModel does not cancel them.
     */
    private val appScope: CoroutineScope
        get() = MobilistenCoroutine.applicationScope
}
