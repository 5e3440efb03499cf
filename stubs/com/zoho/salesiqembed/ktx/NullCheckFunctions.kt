// Stand-in for the chat SDK's null check in its plain-function form (the SDK is not served by any registry).
package com.zoho.salesiqembed.ktx

fun isNotNull(value: Any?): Boolean = value != null
