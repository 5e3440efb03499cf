// Stand-in for the chat SDK's adapter of the chat's message list (the SDK is not served by any
// registry): the members that the chat screen and the message rows call. Every message is shown as a
// text bubble (siq_item_msg_text) bound by MessagesBaseViewHolder: text, time and status; the text it
// gives a row's TextView is shown as it is.
package com.zoho.livechat.android.modules.messages.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesBaseViewHolder
import com.zoho.salesiqembed.ktx.toDp

class MessagesAdapter : RecyclerView.Adapter<MessagesBaseViewHolder>() {

    private var salesIQChat: SalesIQChat? = null
    private var messages: List<Message> = emptyList()

    fun setSalesIQChat(salesIQChat: SalesIQChat?) {
        this.salesIQChat = salesIQChat
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setMessages(messages: List<Message>) {
        this.messages = messages
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessagesBaseViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.siq_item_msg_text, parent, false)
        return MessagesBaseViewHolder(row).apply { innerViewGroup = row.findViewById(R.id.siq_message_bubble) }
    }

    override fun onBindViewHolder(holder: MessagesBaseViewHolder, position: Int) {
        val message = messages[position]
        holder.render(salesIQChat, message)
        holder.setText(message)
        holder.handleStatus(message)
    }

    companion object {
        /** The width of the chat's message list once laid out; null until then. */
        @JvmStatic
        var chatWindowWidth: Int? = null

        /** Space kept beside a bubble on the side away from its sender. */
        @JvmStatic
        val messageCardSideMargin: Int
            get() = 56.toDp()

        /** The same, where the operator's photo already takes room beside the bubble. */
        @JvmStatic
        val messageCardSideMarginWithDp: Int
            get() = 16.toDp()

        @JvmStatic
        fun setFormattedTextToTextView(textView: TextView, text: String?, message: Message, isLeft: Boolean) {
            textView.text = text
        }
    }
}
