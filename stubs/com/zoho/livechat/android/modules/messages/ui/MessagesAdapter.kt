// Stand-in for the chat SDK's adapter of the chat's message list (the SDK is not served by any
// registry): the members that the chat screen calls. Its rows (the message view holders) are not
// bound by this stand-in.
package com.zoho.livechat.android.modules.messages.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.models.SalesIQChat

class MessagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var salesIQChat: SalesIQChat? = null

    fun setSalesIQChat(salesIQChat: SalesIQChat?) {
        this.salesIQChat = salesIQChat
    }

    override fun getItemCount(): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(View(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }
}
