package com.zoho.livechat.android.modules.commonpreferences.domain.repositories

/**
 * Stand-in for the chat SDK's BaseCommonPreferencesRepository (the SDK is not served by any
 * registry): the string store that the preference use cases go through.
 */
interface BaseCommonPreferencesRepository {

    fun getString(key: String, defaultValue: String?): String?

    fun putString(key: String, value: String?, nonBackup: Boolean)
}
