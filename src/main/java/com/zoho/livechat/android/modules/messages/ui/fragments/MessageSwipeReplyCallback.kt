package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.bottomsheets.MessageActionsBottomSheet

/**
 * MessageSwipeReplyCallback
 *
 * This class is used to handle the swipe to reply action in the chat fragment
 */
internal class MessageSwipeReplyCallback(private val chatFragment: ChatFragment) : (Message?) -> Unit {
    /**
     * A null message is ignored, so no reply state is set.
     */
    override fun invoke(message: Message?) {
        message?.let { messageItem ->
            with(chatFragment) {
                // The reply target's uniqueID is stored in the view model before the reply layout
                // is shown.
                chatViewModel.replyMessageUId.value = messageItem.uniqueID
                showEditReplyLayout(
                    MessageActionsBottomSheet.MessageOperationData.reply.copy(
                        message = messageItem
                    )
                )
            }
        }
    }
}
