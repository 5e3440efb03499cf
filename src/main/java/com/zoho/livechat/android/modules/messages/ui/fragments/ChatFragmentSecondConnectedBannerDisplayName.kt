package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * Same mapping as the first banner, kept as a separate entry point.
 */
internal fun ChatFragment.secondConnectedBannerDisplayName(text: String) = Message.DisplayName.getInstance(text)
