package com.zoho.salesiqembed.ktx

/**
 * Stand-in for the chat SDK's ktx isNull (the SDK is not served by any registry).
 */
fun Any?.isNull(): Boolean = this == null
