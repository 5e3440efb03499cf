package com.zoho.livechat.android.modules.common.data.remote.responses

import com.google.gson.Gson
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import retrofit2.Response

/*
 * Stand-in for the chat SDK's response mappers (the SDK is not served by any registry).
 */

fun <T> SalesIQResponse<T?>.toSalesIQResult(): SalesIQResult<T> =
    error?.toSalesIQResult<T>() ?: SalesIQResult.success(data)

fun <T> SalesIQResponse.Error.toSalesIQResult(): SalesIQResult<T> =
    SalesIQResult.failure(SalesIQResult.Error(errorResponse?.error?.message ?: cause?.message, code, cause))

/**
 * Reads the error body as {"error": {"code": .., "message": ..}}; null when it is not that.
 */
fun Response<*>.toError(gson: Gson): SalesIQResponse.Error? = runCatching {
    gson.fromJson(errorBody()?.string(), SalesIQResponse.Error.ErrorResponse::class.java)
}.getOrNull()?.let { SalesIQResponse.Error(code(), it) }
