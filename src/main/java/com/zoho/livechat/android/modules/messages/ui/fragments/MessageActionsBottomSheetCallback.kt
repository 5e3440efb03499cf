/*
 * Routes the action chosen in the message actions bottom sheet to ChatFragment. Reply and edit
 * open the edit/reply layout, retry hands the message to onRetry, and copy passes the message text
 * to LiveChatUtil.copyText. Delete asks for confirmation first. The class is itself a function
 * from MessageOperationData to Unit, so it can be passed wherever such a callback is expected.
 * After confirmation, delete chooses among three removal paths on the fragment's chatViewModel,
 * based on whether the message has a conversation ID and whether its status is Failure.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty

/**
 * MessageActionsBottomSheetCallback
 *
 * Handles the action picked in the MessageActionsBottomSheet for the chat fragment
 */
internal class MessageActionsBottomSheetCallback(private val chatFragment: ChatFragment) : (MessageActionsBottomSheet.MessageOperationData) -> Unit {
    override fun invoke(messageOperationData: MessageActionsBottomSheet.MessageOperationData) {
        when (messageOperationData.messageAction) {
            MessageAction.Reply, MessageAction.Edit -> {
                chatFragment.showEditReplyLayout(messageOperationData)
            }

            MessageAction.Retry -> {
                // Retry does nothing when the operation carries no message.
                messageOperationData.message?.let(chatFragment::onRetry)
            }

            MessageAction.Copy -> {
                // content wins, and comment is used only when content is null. If both are null,
                // or there is no message, nothing is copied.
                messageOperationData.message
                    ?.let { message -> message.content ?: message.comment }
                    ?.let { messageText ->
                        LiveChatUtil.copyText(messageText)
                    }
            }

            MessageAction.Delete -> {
                // activity is null when the fragment is not attached, and in that case no dialog
                // is shown and nothing is deleted.
                chatFragment.activity?.apply {
                    // The dialog is cancelable. Both buttons dismiss it first, and only the
                    // positive button goes on to delete.
                    MobilistenAlertDialog.display(
                        context = this@apply,
                        title = getString(R.string.mobilisten_delete_message_alert_dialog_title),
                        description = when {
                            // A message whose uniqueID is non-null and non-empty gets the general
                            // delete text. A null or empty uniqueID gets the local-message text.
                            messageOperationData.message?.uniqueID.isNotNullAndEmpty() -> {
                                getString(R.string.mobilisten_delete_message_alert_dialog_message)
                            }

                            else -> getString(R.string.mobilisten_delete_local_message_alert_dialog_message)
                        },
                        positiveBtnText = getString(R.string.mobilisten_delete_message_alert_dialog_positive_button),
                        positiveBtnClickListener = { dialogInterface, _ ->
                            dialogInterface.dismiss()
                            if (messageOperationData.message?.conversationId != null) {
                                // With a conversation ID present, a Failure message is still
                                // removed by chatId and id through deleteMessage with the extra
                                // true flag, not through the remote call.
                                if (messageOperationData.message?.status == Message.Status.Failure) {
                                    chatFragment.chatViewModel.deleteMessage(
                                        messageOperationData.message!!.chatId,
                                        messageOperationData.message!!.id,
                                        true
                                    )
                                } else {
                                    // Every other message with a conversation ID goes to the
                                    // remote delete. A null uniqueID is sent as an empty string.
                                    chatFragment.chatViewModel.deleteMessageFromRemote(
                                        messageOperationData.message!!.conversationId,
                                        messageOperationData.message!!.uniqueID.orEmpty()
                                    )
                                }
                            } else {
                                // Without a conversation ID, only the two-argument deleteMessage
                                // on chatId and id is used.
                                messageOperationData.message?.let {
                                    chatFragment.chatViewModel.deleteMessage(it.chatId, it.id)
                                }
                            }
                        },
                        positiveBtnTextColor = ResourceUtil.getColorAttribute(
                            activity = this@apply,
                            R.attr.siq_chillie_red
                        ),
                        negativeBtnText = getString(R.string.mobilisten_delete_message_alert_dialog_negative_button),
                        negativeBtnClickListener = { dialogInterface, _ -> dialogInterface.dismiss() },
                        isCancelable = true)
                }
            }

            else -> LiveChatUtil.log("Unhandled message action: ${messageOperationData.messageAction}")
        }
    }
}
