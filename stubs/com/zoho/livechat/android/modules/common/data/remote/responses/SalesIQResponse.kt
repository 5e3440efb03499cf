package com.zoho.livechat.android.modules.common.data.remote.responses

/**
 * Stand-in for the chat SDK's SalesIQResponse (the SDK is not served by any registry): the outcome
 * of a remote call, data on success or an Error. copy keeps the error and swaps the data, and may
 * change its type.
 */
class SalesIQResponse<out T> private constructor(val data: T?, val error: Error?) {

    val isSuccess: Boolean get() = error == null

    fun <R> copy(data: R): SalesIQResponse<R> = SalesIQResponse(data, error)

    class Error(val responseCode: Int? = null, val errorResponse: ErrorResponse? = null, val cause: Throwable? = null) {

        val code: Int? get() = errorResponse?.error?.code

        class ErrorResponse(val error: Error) {

            class Error(val code: Int, val message: String)
        }
    }

    companion object {

        fun <T> success(data: T?, responseCode: Int? = null, moreDataAvailable: Boolean? = null, headers: Map<String, String>? = null): SalesIQResponse<T> =
            SalesIQResponse(data, null)

        fun <T> failure(throwable: Throwable): SalesIQResponse<T> = SalesIQResponse(null, Error(cause = throwable))

        fun <T> failure(error: Error, responseCode: Int? = null): SalesIQResponse<T> =
            SalesIQResponse(null, if (responseCode == null) error else Error(responseCode, error.errorResponse, error.cause))
    }
}
