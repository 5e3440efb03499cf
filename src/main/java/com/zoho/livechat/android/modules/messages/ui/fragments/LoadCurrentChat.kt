package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat

/**
 * Loads the chat for currentChatId; null when it is not found.
 */
internal suspend fun ChatFragment.loadCurrentChat(): SalesIQChat? = loadChatById(currentChatId)
