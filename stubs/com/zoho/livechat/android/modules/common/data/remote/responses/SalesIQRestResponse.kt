package com.zoho.livechat.android.modules.common.data.remote.responses

/**
 * Stand-in for the chat SDK's SalesIQRestResponse (the SDK is not served by any registry): the
 * JSON envelope of a REST answer.
 */
class SalesIQRestResponse(val data: Any?, val moreDataAvailable: Boolean?)
