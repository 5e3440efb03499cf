package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * Wraps the raw banner text as a Message.DisplayName, as connectedBannerDisplayName does.
 */
internal fun ChatFragment.secondConnectedBannerDisplayName(text: String) = Message.DisplayName.getInstance(text)
