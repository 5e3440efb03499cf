package com.zoho.livechat.android.modules.common

import com.google.gson.Gson
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.uts.data.remote.services.TrackingApiService
import retrofit2.Response

/**
 * Stand-in for the chat SDK's DataModule (the SDK is not served by any registry): the shared Gson,
 * read both as a field and through getGson(), and a tracking service that makes no network call
 * and answers every trigger with an empty success.
 */
object DataModule {

    @JvmField
    val gson: Gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson

    @JvmStatic
    fun provideTrackingApiService(): TrackingApiService = object : TrackingApiService {
        override suspend fun initiateTrigger(screenName: String?, uvid: String?): Response<SalesIQRestResponse?> =
            Response.success(null)
    }
}
