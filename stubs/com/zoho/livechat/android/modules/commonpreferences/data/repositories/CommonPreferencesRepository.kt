package com.zoho.livechat.android.modules.commonpreferences.data.repositories

import android.app.Application
import android.content.Context
import com.zoho.livechat.android.modules.commonpreferences.data.local.entities.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository

/**
 * Stand-in for the chat SDK's CommonPreferencesRepository (the SDK is not served by any registry):
 * strings in SharedPreferences, the file "siq_session", or "siq_session_no_backup" for values kept
 * out of backups.
 */
class CommonPreferencesRepository private constructor(application: Application) : BaseCommonPreferencesRepository {

    private val preferences = application.getSharedPreferences(CommonPreferencesLocalDataSource.FILE_NAME, Context.MODE_PRIVATE)
    private val noBackupPreferences = application.getSharedPreferences(CommonPreferencesLocalDataSource.FILE_NAME + "_no_backup", Context.MODE_PRIVATE)

    override fun getString(key: String, defaultValue: String?): String? =
        noBackupPreferences.getString(key, null) ?: preferences.getString(key, defaultValue)

    override fun putString(key: String, value: String?, nonBackup: Boolean) {
        (if (nonBackup) preferences else noBackupPreferences).edit().remove(key).apply()
        (if (nonBackup) noBackupPreferences else preferences).edit().putString(key, value).apply()
    }

    companion object {

        @Volatile
        private var instance: CommonPreferencesRepository? = null

        @JvmStatic
        fun getInstance(application: Application): CommonPreferencesRepository =
            instance ?: synchronized(this) { instance ?: CommonPreferencesRepository(application).also { instance = it } }
    }
}
