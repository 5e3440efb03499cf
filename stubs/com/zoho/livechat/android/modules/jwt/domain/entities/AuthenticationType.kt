package com.zoho.livechat.android.modules.jwt.domain.entities

/**
 * Stand-in for the chat SDK's AuthenticationType (the SDK is not served by any registry).
 */
enum class AuthenticationType {
    Login
}
