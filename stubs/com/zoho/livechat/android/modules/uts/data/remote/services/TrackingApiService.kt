package com.zoho.livechat.android.modules.uts.data.remote.services

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import retrofit2.Response

/**
 * Stand-in for the chat SDK's TrackingApiService (the SDK is not served by any registry), a
 * Retrofit service; its HTTP path is not known here.
 */
interface TrackingApiService {

    suspend fun initiateTrigger(screenName: String?, uvid: String?): Response<SalesIQRestResponse?>
}
