package com.zoho.livechat.android.parser

import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * Stand-in for the chat SDK's smiley parser (the SDK is not served by any registry): the text is
 * given back as it is, without smiley images.
 */
class SmileyParser private constructor() {

    fun addSmileySpans(displayName: Message.DisplayName?): CharSequence = displayName?.text ?: ""

    companion object {
        private val shared by lazy { SmileyParser() }

        @JvmStatic
        fun getInstance(): SmileyParser = shared
    }
}
