/*
 * Suspending lookup that passes a possibly null conversation ID straight to
 * LiveChatUtil.getChatFromConvID and returns its nullable chat.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun getChatByConversationId(conversationId: String?): SalesIQChat? = LiveChatUtil.getChatFromConvID(conversationId)
