package com.zoho.livechat.android.modules.common.ui.result.entities

/**
 * Stand-in for the chat SDK's public SalesIQError (the SDK is not served by any registry).
 */
sealed class SalesIQError(val code: Int?, val message: String?) {

    object UnknownError : SalesIQError(-1, "Unknown error")

    object NoBotsAvailable : SalesIQError(605, "No bots available")

    class DynamicError(code: Int, message: String?) : SalesIQError(code, message)
}
