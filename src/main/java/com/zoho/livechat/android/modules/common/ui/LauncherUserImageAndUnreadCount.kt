package com.zoho.livechat.android.modules.common.ui

import android.widget.TextView
import com.zoho.livechat.android.modules.notifications.ui.helpers.NotificationsHelper
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setUserImageAndUnreadCount(fabUnreadCountTextView: TextView) {
    val connectedChatIds = LiveChatUtil.getConnectedChatIds()
    if (LiveChatUtil.canShowOperatorImageInLauncher() && connectedChatIds.size == 1) {
        val chat = LiveChatUtil.getChat(connectedChatIds[0])
        withContext(Dispatchers.Main) {
            showOperatorImage(chat)
        }
    } else {
        withContext(Dispatchers.Main) {
            showDefaultImage()
        }
    }
    val notificationBadgeCount = NotificationsHelper.getBadgeCount()
    withContext(Dispatchers.Main) {
        showUnreadCount(notificationBadgeCount, fabUnreadCountTextView)
    }
}
