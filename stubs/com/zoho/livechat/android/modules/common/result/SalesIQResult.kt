package com.zoho.livechat.android.modules.common.result

/**
 * Stand-in for the chat SDK's internal SalesIQResult (the SDK is not served by any registry): data
 * on success or an Error.
 */
data class SalesIQResult<out T>(val data: T?, val error: Error? = null) {

    val isSuccess: Boolean get() = error == null

    fun <R> map(transform: (T) -> R): SalesIQResult<R> = SalesIQResult(data?.let(transform), error)

    data class Error(val message: String?, val code: Int? = null, val cause: Throwable? = null)

    companion object {

        fun <T> success(data: T?): SalesIQResult<T> = SalesIQResult(data)

        fun <T> failure(throwable: Throwable): SalesIQResult<T> = SalesIQResult(null, Error(throwable.message, cause = throwable))

        fun <T> failure(error: Error): SalesIQResult<T> = SalesIQResult(null, error)
    }
}
