package com.zoho.livechat.android.utils

import android.text.method.LinkMovementMethod

/**
 * Stand-in for the chat SDK's link movement method (the SDK is not served by any registry): the
 * platform's LinkMovementMethod.
 */
class ChatLinkMovementMethod private constructor() : LinkMovementMethod() {
    companion object {
        private val shared by lazy { ChatLinkMovementMethod() }

        @JvmStatic
        fun getInstance(): ChatLinkMovementMethod = shared
    }
}
