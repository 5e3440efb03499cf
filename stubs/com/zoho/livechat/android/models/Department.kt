package com.zoho.livechat.android.models

/**
 * Stand-in for the chat SDK's department (the SDK is not served by any registry).
 */
data class Department(val name: String?, val isAvailable: Boolean)
