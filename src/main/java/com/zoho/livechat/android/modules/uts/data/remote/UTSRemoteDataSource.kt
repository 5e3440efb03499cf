/*
 * Calls the tracking service's trigger endpoint with a screen name and visitor id, and turns the
 * Retrofit response into a SalesIQResponse. DataModule builds the service once, on first use. A
 * successful status gives a success result carrying the body's data, its more-data flag and the
 * raw headers, or a null-data success when there is no body or no data. An error status is parsed
 * into a failure with its code, and anything thrown is returned as a failure instead of being
 * rethrown.
 */
package com.zoho.livechat.android.modules.uts.data.remote

import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toError
import com.zoho.livechat.android.modules.uts.data.remote.services.TrackingApiService
import retrofit2.Response

class UTSRemoteDataSource {

    private val trackingApiService: TrackingApiService by lazy {
        DataModule.provideTrackingApiService()
    }

    suspend fun initiateTrigger(screenName: String?, uvid: String?): SalesIQResponse<Any?> {
        try {

            val restApiResponse: Response<SalesIQRestResponse?> =
                trackingApiService.initiateTrigger(screenName, uvid)

            // isSuccessful covers the 2xx range. A 204, for example, has no body, so it reaches
            // the null-body success below and still counts as success.
            if (restApiResponse.isSuccessful) {
                restApiResponse.body()?.let {
                    // The returns inside this block leave initiateTrigger directly. getOrElse runs
                    // only if building the success result throws; it then tries to parse an error
                    // from the response and falls back to the body's text.
                    runCatching {
                        it.data?.let { response ->
                            return@initiateTrigger SalesIQResponse.success(
                                data = it.data,
                                responseCode = restApiResponse.code(),
                                moreDataAvailable = it.moreDataAvailable,
                                headers = restApiResponse.raw().headers.toMap()
                            )
                        } ?: return@initiateTrigger SalesIQResponse.success(
                            data = null,
                            responseCode = restApiResponse.code()
                        )
                    }.getOrElse { exception ->
                        return@initiateTrigger restApiResponse.toError(DataModule.gson)
                            ?.let { error -> return@initiateTrigger SalesIQResponse.failure(error, restApiResponse.code()) }
                            ?: return@initiateTrigger SalesIQResponse.failure(
                                Exception(it.toString())
                            )
                    }
                } ?: return SalesIQResponse.success(
                    data = null,
                    responseCode = restApiResponse.code()
                )
            } else {
                // When the error body is null this branch yields nothing, and control falls
                // through to the generic failure at the end of the method.
                restApiResponse.errorBody()?.let {
                    return@initiateTrigger restApiResponse.toError(DataModule.gson)
                        ?.let { error -> return@initiateTrigger SalesIQResponse.failure(error, restApiResponse.code()) }
                        ?: return@initiateTrigger SalesIQResponse.failure(Exception(it.toString()))
                }
            }

        } catch (exception: Throwable) {
            return SalesIQResponse.failure(exception)
        }
        return SalesIQResponse.failure(Exception())
    }
}
