package com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers

import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey

/**
 * Stand-in for the chat SDK's preference-key mapper (the SDK is not served by any registry): the
 * SharedPreferences key of each PreferenceKey.
 */
fun PreferenceKey.getValue(): String = when (this) {
    PreferenceKey.KnowledgeBaseRecentlyViewedLimit -> "knowledge_base_recently_viewed_limit"
    PreferenceKey.DatabaseEncryptionPassPhrase -> "database_encryption_pass_phrase"
}
