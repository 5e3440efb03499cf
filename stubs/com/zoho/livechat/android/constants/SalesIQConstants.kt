// Stand-in for the chat SDK's constants (the SDK is not served by any registry): the error codes that
// the chat screen tells apart.
package com.zoho.livechat.android.constants

object SalesIQConstants {
    object Error {
        enum class Codes(val code: Int) {
            NO_ONLINE_USER_IN_DEPARTMENT(1001),
            CHAT_TRANSFER_ALREADY_IN_PROGRESS(1002)
        }
    }
}
