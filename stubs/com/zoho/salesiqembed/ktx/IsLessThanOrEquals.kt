package com.zoho.salesiqembed.ktx

/**
 * Stand-in for the chat SDK's comparison extension (the SDK is not served by any registry).
 */
infix fun Int.isLessThanOrEquals(other: Int) = this <= other
