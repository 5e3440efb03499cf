package com.zoho.livechat.android.modules.common.ui.result.callbacks

import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult

/**
 * Stand-in for the chat SDK's ZohoSalesIQResultCallback (the SDK is not served by any registry).
 */
fun interface ZohoSalesIQResultCallback<T> {
    fun onComplete(result: SalesIQResult<T>)
}
