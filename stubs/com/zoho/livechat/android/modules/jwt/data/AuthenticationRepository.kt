package com.zoho.livechat.android.modules.jwt.data

import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth

/**
 * Stand-in for the chat SDK's AuthenticationRepository (the SDK is not served by any registry):
 * the visitor's JWT auth and tokens, kept in memory. There is no server to exchange the JWT with,
 * so the stand-in use cases take the JWT itself as the tokens.
 */
class AuthenticationRepository {

    var salesIQAuth: SalesIQJWTAuth? = null
    var accessToken: String? = null
    var refreshToken: String? = null
}
