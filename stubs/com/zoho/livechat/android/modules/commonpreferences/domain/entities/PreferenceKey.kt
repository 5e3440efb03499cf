package com.zoho.livechat.android.modules.commonpreferences.domain.entities

/**
 * Stand-in for the chat SDK's PreferenceKey (the SDK is not served by any registry).
 */
enum class PreferenceKey {
    KnowledgeBaseRecentlyViewedLimit,
    DatabaseEncryptionPassPhrase
}
