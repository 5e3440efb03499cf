package com.zoho.livechat.android.modules.jwt.domain.entities

/**
 * Stand-in for the chat SDK's SalesIQAuth (the SDK is not served by any registry): a visitor's
 * credentials.
 */
interface SalesIQAuth
