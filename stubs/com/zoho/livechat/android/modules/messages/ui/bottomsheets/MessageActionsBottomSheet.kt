// Stand-in for the chat SDK's bottom sheet of message actions (the SDK is not served by any registry):
// the action a visitor picks for a message.
package com.zoho.livechat.android.modules.messages.ui.bottomsheets

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction

class MessageActionsBottomSheet {

    data class MessageOperationData(val messageAction: MessageAction, val message: Message? = null) {
        companion object {
            val reply = MessageOperationData(MessageAction.Reply)
        }
    }
}
