package com.zoho.livechat.android.ui.listener

import android.view.View
import com.zoho.livechat.android.models.Department
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * Stand-in for the chat SDK's widget callbacks (the SDK is not served by any registry): the calls
 * the message rows' skip card and suggestion chips make.
 */
interface MessagesWidgetListener {
    fun onFormMessageSkip()
    fun onDepartmentSelection(department: Department?)
    fun onSuggestionClick(view: View?, message: String, messageType: Message.Type, displayText: String, suggestionId: String): Boolean
    fun doSendMessage(message: String, messageType: Message.Type, displayText: String, extras: Any?)
    fun onCampaignSuggestionSelection(text: String?, isFirst: Boolean)
}
