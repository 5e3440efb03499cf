// Stand-in for the chat SDK's number conversions (the SDK is not served by any registry): a missing or
// unreadable value becomes zero, or the given default.
package com.zoho.salesiqembed.ktx

fun Number?.toIntOrZero(): Int = this?.toInt() ?: 0

fun String?.toIntOrZero(): Int = this?.toIntOrNull() ?: 0

fun String?.toLongOrZero(): Long = this?.toLongOrNull() ?: 0L

fun String?.toLongOr(default: Long): Long = this?.toLongOrNull() ?: default
