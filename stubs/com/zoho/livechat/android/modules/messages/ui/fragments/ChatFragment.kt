// Stand-in for the chat SDK's chat screen (the SDK is not served by any registry), as far as the chat-screen
// pieces in this package call it. It holds the screen's state (chat, ids, view model, timers) and wires
// the file-sharing members to the pieces that do the work (loadCameraImageFile, checkCameraImageDimension,
// writeShareFile, shareConfirmation, shareFileInScope). It shows the chat whose id its activity was started
// with: the title, the message list, the input with its send button (through sendValidatedMessage), and it
// hands the SDK's "receivelivechat" broadcasts to handleMobilistenBroadcast. Members that draw the rest of
// the screen (banners, timers, dialogs of the chat flow) do nothing yet.
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.databinding.SiqFragmentChatBinding
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.ui.ChatViewHolder
import com.zoho.livechat.android.ui.fragments.BaseFragment
import java.io.File
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Loads the chat in onViewCreated, hands its ids to ChatViewModel, and puts each list from the
 * view model's message flow into MessagesAdapter for as long as the view exists. The
 * "receivelivechat" receiver is registered there and unregistered in onDestroyView, so broadcasts
 * reach handleMobilistenBroadcast only while the view exists. A send click trims the typed text
 * and passes it to sendValidatedMessage in Ref holders, together with a validity flag and, when
 * the text is blank, the empty-message error. A picked file goes to shareConfirmation with its
 * content-resolver size, or 0 when the size is unknown. shareFile runs shareFileInScope on the IO
 * dispatcher.
 */
class ChatFragment : BaseFragment() {

    internal val chatViewModel: ChatViewModel by lazy { ViewModelProvider(this)[ChatViewModel::class.java] }
    var salesIQChat: SalesIQChat? = null
    var currentChatId: String? = null
    var currentConversationId: String? = null
    lateinit var chatViewHolder: ChatViewHolder
    lateinit var messageItemTouchHelper: ItemTouchHelper
    var messagesAdapter: MessagesAdapter? = null
    var waitingTimer: CountDownTimer? = null
    var endChatTimer: CountDownTimer? = null
    var queueTimer: CountDownTimer? = null
    var botTriggerWaitingJob: Job? = null
    var toolbar: Toolbar? = null
    val actionBar: ActionBar? get() = (activity as? AppCompatActivity)?.supportActionBar

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            lifecycleScope.launch { handleMobilistenBroadcast(intent) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SiqFragmentChatBinding.inflate(inflater, container, false)
        chatViewHolder = ChatViewHolder(binding.siqChatmessagesrecylerview, binding.siqMsgInput, binding.siqTimerLayout, binding.siqQueueParent, binding.siqBottomLayout, binding.siqNoInternetLayout)
        messagesAdapter = MessagesAdapter()
        // The list holds the newest message first; it shows at the bottom, as in a chat.
        binding.siqChatmessagesrecylerview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        binding.siqChatmessagesrecylerview.adapter = messagesAdapter
        binding.siqSendLayout.setOnClickListener { onSendClick() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        currentChatId = activity?.intent?.getStringExtra("chid")
        salesIQChat = loadCurrentChat()
        currentConversationId = salesIQChat?.convID
        salesIQChat?.let { chatViewModel.setAndRefreshCurrentConversationData(it.convID, it.chid) }
        messagesAdapter?.setSalesIQChat(salesIQChat)
        setTitle()
        viewLifecycleOwner.lifecycleScope.launch { chatViewModel.messagesStateFlow.collect { messagesAdapter?.setMessages(it) } }
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, IntentFilter("receivelivechat"))
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        super.onDestroyView()
    }

    /** The send button: the typed text is valid when not blank; an empty message is not sent and its error shows. */
    private fun onSendClick() {
        val text = Ref.ObjectRef<String?>().apply { element = chatViewHolder.msgEditText.text?.toString()?.trim() }
        val isValid = Ref.BooleanRef().apply { element = !text.element.isNullOrEmpty() }
        val error = Ref.ObjectRef<String?>().apply { if (!isValid.element) element = getString(R.string.livechat_messages_empty_message) }
        lifecycleScope.launch { sendValidatedMessage(null, isValid, false, text, error) }
    }

    override fun onBackPressed(): Boolean = false

    override fun onNetworkChange(isConnected: Boolean) {}

    fun takePicture() {}

    fun setTitle() {
        actionBar?.title = activity?.intent?.getStringExtra("title")
    }

    fun handleChat() {}

    fun scrollToBottom() {}

    fun refreshChatList() {}

    fun handleBottomView() {}

    fun handleAppStatus() {}

    fun shareScreenshot() {}

    fun handleWaitingTimer(startTime: Long, waitingTime: Int) {}

    fun handleEndChatStartTimer(startTime: Long, timer: Int) {}

    fun handleConnectedToBannerVisibility(isVisible: Boolean, attenderName: String?) {}

    fun handleHandOffToOperatorBanner(messages: List<Message>) {}

    fun waitForTriggerIfNeeded() {}

    fun loadTriggeredChat(acknowledgementKey: String?) {}

    suspend fun validateConversationForDeletion() {}

    fun setSendInputButtonState(isEnabled: Boolean) {}

    fun setActionButtonState() {}

    fun handleNewChatRequest(message: String, messageResId: Int) {}

    fun handleProactiveReplyMessage(message: String, messageResId: Int) {}

    fun handleTriggerReplyMessage(message: String, messageResId: Int) {}

    fun sendFormMessage(message: String, isNewMessage: Boolean, preChatId: Long?) {}

    fun shareLargeFileOnMain() {}

    fun finishShareOnMain() {}

    fun showErrorDialog(chatId: String?, errorCode: Int) {
        showAlertDialog(getString(R.string.mobilisten_general_failure_error), getString(R.string.mobilisten_common_okay), { dialog, _ -> dialog.dismiss() }, {})
    }

    fun showAlertDialog(content: String, positiveButtonContent: String, onPositiveClick: (DialogInterface, Int) -> Unit, onCancel: (DialogInterface) -> Unit) {
        val context = context ?: return
        AlertDialog.Builder(context).setMessage(content).setPositiveButton(positiveButtonContent, onPositiveClick).setOnCancelListener(onCancel).show()
    }

    fun showFileUploadSizeExceededDialog(isVoiceNote: Boolean) {
        Toast.makeText(context, R.string.mobilisten_file_upload_size_limit_exceeded, Toast.LENGTH_SHORT).show()
    }

    fun showFileTooLarge() = showFileUploadSizeExceededDialog(false)

    /** Keeps the picked message as the one being edited; a reply's target is set by the caller. */
    fun showEditReplyLayout(messageOperationData: MessageActionsBottomSheet.MessageOperationData) {
        if (messageOperationData.messageAction == MessageAction.Edit) chatViewModel.currentEditMessage.value = messageOperationData.message
    }

    fun onRetry(message: Message) = chatViewModel.retrySendingMessage(message)

    /** A new visitor text message of the chat, its id the current time; null without a chat id. */
    fun getNewMessageInstance(chat: SalesIQChat?, text: String?): Message? {
        val chatId = chat?.chid ?: return null
        val time = LDChatConfig.getServerTime()
        return Message(id = time.toString(), chatId = chatId, conversationId = chat.convID, acknowledgementKey = chat.convID, content = text,
            messageType = Message.Type.Text, status = Message.Status.Sending, isRightAligned = true, serverTime = time)
    }

    fun getFirstCompletelyVisibleItemPosition(): Int =
        (chatViewHolder.chatRecyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: -1

    fun sendMessage(message: String) {
        val chat = salesIQChat ?: return
        val chatId = chat.chid ?: return
        val visitorId = chat.visitorid ?: return
        chatViewModel.sendMessage(chat.convID, chatId, visitorId, message, clientMessageId = LDChatConfig.getServerTime().toString())
    }

    fun size(uri: Uri): Long =
        context?.contentResolver?.query(uri, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.SIZE)
            if (index >= 0 && cursor.moveToFirst()) cursor.getLong(index) else 0L
        } ?: 0L

    fun getStream(uri: Uri?): InputStream? = uri?.let { context?.contentResolver?.openInputStream(it) }

    fun uploadFile(fileName: String?, mimeType: String?, stream: InputStream?, uri: Uri?) {
        lifecycleScope.launch { shareConfirmation(mimeType, stream, fileName, uri?.let { size(it) } ?: 0L) }
    }

    suspend fun resolveImageFile(): File? = loadCameraImageFile()

    suspend fun prepareFileInfo(finalFile: Ref.ObjectRef<File>, pictureFile: File?, fileName: String?, time: Long, fileSize: Ref.LongRef) {
        pictureFile ?: return
        val (file, size) = checkCameraImageDimension(pictureFile, fileName, time)
        finalFile.element = file
        fileSize.element = size
    }

    fun prepareSharedFile(file: Ref.ObjectRef<File>, stream: InputStream?, fileName: String?, time: Ref.LongRef) {
        if (stream == null || fileName == null) return
        val sharedFile = Ref.ObjectRef<File?>()
        writeShareFile(sharedFile, stream, fileName, time)
        file.element = sharedFile.element
    }

    fun shareFile(stream: InputStream? = null, file: File?, mimeType: String?, fileSize: Long, fileName: String?, time: Long) {
        lifecycleScope.launch(Dispatchers.IO) {
            shareFileInScope(file, time, stream, fileName, fileSize, mimeType, this@ChatFragment, false)
        }
    }

    companion object {
        /** Shows the image of the message being edited or replied to; the edit/reply bubble is not part of this stand-in. */
        @JvmStatic
        fun loadImageIfAvailable(message: Message, holder: ChatViewHolder) {}
    }
}
