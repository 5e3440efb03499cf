package com.zoho.livechat.android.modules.common.ui.result.entities

/**
 * Stand-in for the chat SDK's public SalesIQError (the SDK is not served by any registry).
 */
sealed class SalesIQError(val code: Int?, val message: String?) {

    class DynamicError(code: Int, message: String?) : SalesIQError(code, message)
}
