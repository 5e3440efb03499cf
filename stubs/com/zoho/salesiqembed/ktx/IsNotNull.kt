package com.zoho.salesiqembed.ktx

/**
 * Stand-in for the chat SDK's ktx isNotNull (the SDK is not served by any registry).
 */
fun Any?.isNotNull(): Boolean = this != null
