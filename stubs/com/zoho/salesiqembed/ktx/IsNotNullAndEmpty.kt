// Stand-in for the chat SDK's ktx isNotNullAndEmpty for text (the SDK is not served by any registry).
package com.zoho.salesiqembed.ktx

fun String?.isNotNullAndEmpty(): Boolean = !this.isNullOrEmpty()
