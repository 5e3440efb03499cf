package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers.getValue
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository

/**
 * Stand-in for the chat SDK's GetDataFromSharedPreferencesUseCases (the SDK is not served by any
 * registry).
 */
class GetDataFromSharedPreferencesUseCases(private val repository: BaseCommonPreferencesRepository) {

    fun getString(key: PreferenceKey, defaultValue: String?): String? = repository.getString(key.getValue(), defaultValue)
}
