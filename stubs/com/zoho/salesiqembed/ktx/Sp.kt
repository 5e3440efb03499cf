package com.zoho.salesiqembed.ktx

/**
 * Stand-in for the chat SDK's Sp (the SDK is not served by any registry): a text size in sp.
 */
class Sp(val value: Number)
