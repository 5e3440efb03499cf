package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers.getValue
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository

/**
 * Stand-in for the chat SDK's SaveDataToSharedPreferencesUseCase (the SDK is not served by any
 * registry).
 */
class SaveDataToSharedPreferencesUseCase(private val repository: BaseCommonPreferencesRepository) {

    fun putString(key: PreferenceKey, data: String?, nonBackup: Boolean) = repository.putString(key.getValue(), data, nonBackup)
}
