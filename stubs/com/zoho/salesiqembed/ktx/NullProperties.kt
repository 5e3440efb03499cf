// Stand-in for the chat SDK's null checks in their extension-property form (the SDK is not served by any
// registry); IsNotNull.kt and IsNull.kt have the function form.
package com.zoho.salesiqembed.ktx

val Any?.isNotNull: Boolean get() = this != null

val Any?.isNull: Boolean get() = this == null
