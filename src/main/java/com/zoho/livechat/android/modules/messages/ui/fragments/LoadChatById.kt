/*
 * Same lookup as fetchChatById: the chat ID goes to LiveChatUtil.getChat, returning a nullable
 * chat.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun loadChatById(chatId: String): SalesIQChat? = LiveChatUtil.getChat(chatId)
