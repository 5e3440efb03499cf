// Stand-in for the chat SDK's adapter of the chat's message list (the SDK is not served by any
// registry): the members that the chat screen and the message rows call. Its rows (the message view
// holders) are not bound by this stand-in; the text it gives a row's TextView is shown as it is.
package com.zoho.livechat.android.modules.messages.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.salesiqembed.ktx.toDp

class MessagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var salesIQChat: SalesIQChat? = null

    fun setSalesIQChat(salesIQChat: SalesIQChat?) {
        this.salesIQChat = salesIQChat
    }

    override fun getItemCount(): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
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
