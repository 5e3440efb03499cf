package com.zoho.livechat.android.constants

/**
 * Stand-in for the chat SDK's URL helper (the SDK is not served by any registry): URLs on a
 * reserved, never-resolving host, as nothing here goes to the network.
 */
object UrlUtil {
    @JvmStatic
    fun getServiceUrl(): String = "https://salesiq.invalid"

    @JvmStatic
    fun getOperatorImageUrl(sender: String?, isBot: Boolean): String = "${getServiceUrl()}/${if (isBot) "bots" else "operators"}/$sender/photo"
}
