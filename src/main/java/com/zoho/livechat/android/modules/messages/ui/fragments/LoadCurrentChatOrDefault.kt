/*
 * ChatFragment extension that prefers loadCurrentChat's result, falling back to the fragment's
 * salesIQChat field.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat

internal suspend fun ChatFragment.loadCurrentChatOrDefault(): SalesIQChat? = loadCurrentChat() ?: salesIQChat
