/*
 * Saves the current notification badge count into the caller's shared IntRef, then resets this
 * chat's unread count to zero unless chat GDPR consent is required.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.internal.Ref

internal suspend fun ChatFragment.clearUnreadOnBackPress(badgeCount: Ref.IntRef) {
    badgeCount.element = ZohoLiveChat.Notification.getBadgeCount()
    if (!LiveChatUtil.requireChatGDPRConsent()) {
        chatViewModel.updateUnreadCount(salesIQChat!!.chid, 0)
    }
}
