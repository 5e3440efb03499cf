package com.zoho.salesiqembed.ktx

/**
 * Stand-in for the chat SDK's Base64String (the SDK is not served by any registry): a Base64 text.
 */
class Base64String(val value: String)
