// Stand-in for the chat SDK's ZohoLiveChat (the SDK is not served by any registry): the application
// manager and the unread badge count, which it sums over the chats kept in memory.
package com.zoho.livechat.android

import com.zoho.livechat.android.modules.conversations.data.ConversationsRepository
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.salesiqembed.ZohoSalesIQ

object ZohoLiveChat {

    @JvmStatic
    val applicationManager: SalesIQApplicationManager?
        get() = ZohoSalesIQ.getApplicationManager()

    object Notification {
        @JvmStatic
        fun getBadgeCount(): Int = ConversationsRepository.unreadCounts.values.sum()
    }
}
