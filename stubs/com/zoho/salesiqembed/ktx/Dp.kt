package com.zoho.salesiqembed.ktx

/**
 * Stand-in for the chat SDK's Dp (the SDK is not served by any registry): a size in dp.
 */
class Dp(val value: Number)
