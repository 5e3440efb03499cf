/*
 * Suspending lookup that hands a chat ID to LiveChatUtil.getChat and returns its nullable chat.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun fetchChatById(chatId: String): SalesIQChat? = LiveChatUtil.getChat(chatId)
