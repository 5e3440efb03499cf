package com.zoho.salesiqembed.ktx

/**
 * Stand-in for the chat SDK's ktx toLongOrZero (the SDK is not served by any registry).
 */
fun Number?.toLongOrZero(): Long = this?.toLong() ?: 0L
