package com.zoho.salesiqembed.ktx

/**
 * Stand-in for the chat SDK's ktx orZero (the SDK is not served by any registry).
 */
fun Int?.orZero(): Int = this ?: 0
