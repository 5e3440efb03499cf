/*
 * Returns early when the message has no attachment rating and shows the dialog, with the rating
 * truncated to Int, only while feedback has not expired.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend  fun ChatFragment.showRatingFeedback(message: Message) {
    val rating = message.attachment?.rating ?: return
    if (!chatViewModel.isFeedbackExpired()) {
        LiveChatUtil.showFeedbackDialog(view?.context, salesIQChat, rating.toInt())
    }
}
