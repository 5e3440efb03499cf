// Stand-in for the chat SDK's holder of the chat screen's views (the SDK is not served by any registry):
// the views that the chat-screen pieces reach.
package com.zoho.livechat.android.ui

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView

class ChatViewHolder(
    val chatRecyclerView: RecyclerView,
    val msgEditText: EditText,
    val timerLayout: View,
    val queueParent: View,
    val inputParentLayout: View,
    private val noInternetLayout: View
) {
    fun getnoInternetLayout(): View = noInternetLayout
}
