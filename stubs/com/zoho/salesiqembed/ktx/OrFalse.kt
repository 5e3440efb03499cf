package com.zoho.salesiqembed.ktx

/**
 * Stand-in for the chat SDK's ktx orFalse (the SDK is not served by any registry).
 */
fun Boolean?.orFalse(): Boolean = this ?: false
