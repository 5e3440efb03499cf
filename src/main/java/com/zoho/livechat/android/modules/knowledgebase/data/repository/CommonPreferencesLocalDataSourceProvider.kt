/*
 * Supplies the common preferences data source as a no-argument function, resolving it from the
 * application on each call.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.repository

import android.app.Application

import com.zoho.livechat.android.modules.commonpreferences.data.local.entities.CommonPreferencesLocalDataSource

internal class CommonPreferencesLocalDataSourceProvider(private val application: Application):() -> CommonPreferencesLocalDataSource{
    override fun invoke(): CommonPreferencesLocalDataSource {
        // Each call goes through getInstance with the stored application; no result is cached
        // here.
        return CommonPreferencesLocalDataSource.getInstance(application)
    }
}
