package com.zoho.livechat.android.modules.common.ui.result.entities

/**
 * Stand-in for the chat SDK's public SalesIQResult (the SDK is not served by any registry): data
 * on success or a SalesIQError.
 */
class SalesIQResult<out T> private constructor(val data: T?, val error: SalesIQError?) {

    val isSuccess: Boolean get() = error == null

    companion object {

        @JvmStatic
        fun <T> success(data: T?): SalesIQResult<T> = SalesIQResult(data, null)

        @JvmStatic
        fun failure(error: SalesIQError): SalesIQResult<Nothing> = SalesIQResult(null, error)
    }
}
