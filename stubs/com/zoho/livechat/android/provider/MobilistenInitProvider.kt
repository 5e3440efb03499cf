package com.zoho.livechat.android.provider

import android.app.Application
import com.zoho.salesiqembed.ZohoSalesIQ

/**
 * Stand-in for the chat SDK's init provider (the SDK is not served by any registry): gives the
 * application that ZohoSalesIQ.init received, or null before init.
 */
object MobilistenInitProvider {
    @JvmStatic
    fun application(): Application? = ZohoSalesIQ.getApplicationManager()?.application
}
