// Stand-in for the chat SDK's visitor-tracking helper (the SDK is not served by any registry): the bots
// set up for triggers; none are set up in this build.
package com.zoho.salesiqembed.android.tracking

object UTSUtil {
    class Bot(val id: String?)

    @JvmStatic
    fun getBot(triggerType: String, name: String?): Bot? = null
}
