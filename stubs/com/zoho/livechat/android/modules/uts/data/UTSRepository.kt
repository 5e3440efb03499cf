// Stand-in for the chat SDK's visitor-tracking (UTS) repository (the SDK is not served by any registry):
// a bot trigger is answered locally with the acknowledgement key; no network.
package com.zoho.livechat.android.modules.uts.data

import com.zoho.livechat.android.modules.common.result.SalesIQResult

class UTSRepository {
    fun initiateTrigger(name: String?, acknowledgementKey: String?): SalesIQResult<String> =
        acknowledgementKey?.let { SalesIQResult.success(it) } ?: SalesIQResult.failure(SalesIQResult.Error("No acknowledgement key for trigger $name"))
}
