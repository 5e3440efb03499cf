package com.zoho.livechat.android.modules.common.result

import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult as SalesIQResultModel

/*
 * Stand-in for the chat SDK's result mappers (the SDK is not served by any registry).
 */

fun <T> Result<T>.toSalesIQResult(): SalesIQResult<T> =
    fold({ SalesIQResult.success(it) }, { SalesIQResult.failure(it) })

fun <T> SalesIQResult<T>.toSalesIQResultModel(): SalesIQResultModel<T> =
    if (isSuccess) SalesIQResultModel.success(data) else SalesIQResultModel.failure(SalesIQError.DynamicError(error?.code ?: -1, error?.message))
