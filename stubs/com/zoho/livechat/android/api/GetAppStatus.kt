// Stand-in for the chat SDK's app-status request (the SDK is not served by any registry): with no server
// there is no status to fetch.
package com.zoho.livechat.android.api

class GetAppStatus(private val appId: String?) {
    fun start() {
    }
}
