package com.zoho.livechat.android.modules.jwt.ui.models

import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth

/**
 * Stand-in for the chat SDK's SalesIQJWTAuth (the SDK is not served by any registry): a visitor's
 * JWT.
 */
class SalesIQJWTAuth(val token: String) : SalesIQAuth
