package com.zoho.livechat.android.modules.commonpreferences.data.local.entities

import android.app.Application
import android.content.Context
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

/**
 * Stand-in for the chat SDK's CommonPreferencesLocalDataSource (the SDK is not served by any
 * registry). It reads the SharedPreferences file "siq_session" that the SDK's init and server
 * settings would fill. Keys: screen_name, app_id (the encrypted app id), lsid, sdk_language,
 * default_language_for_articles (default "en"), can_use_default_language_for_articles,
 * article_category_classifier_enabled, article_department_classifier_enabled,
 * can_show_author_profile_in_article, allow_like_or_dislike_article, and resource_departments
 * (a JSON list of {"id", "name"}).
 */
class CommonPreferencesLocalDataSource(application: Application) {

    private val preferences = application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    val isArticleCategoryClassifierEnabled: Boolean get() = preferences.getBoolean("article_category_classifier_enabled", false)
    val canUseDefaultLanguageForArticles: Boolean get() = preferences.getBoolean("can_use_default_language_for_articles", false)
    val canShowAuthorProfileInArticle: Boolean get() = preferences.getBoolean("can_show_author_profile_in_article", false)
    val allowLikeOrDisLikeArticle: Boolean get() = preferences.getBoolean("allow_like_or_dislike_article", false)

    fun getScreenName(): String? = preferences.getString("screen_name", null)

    fun getAppId(): String? = preferences.getString("app_id", null)

    fun getLsid(): String? = preferences.getString("lsid", null)

    fun getSDKLanguage(): String? = preferences.getString("sdk_language", null)

    fun getDefaultLanguageForArticles(): String = preferences.getString("default_language_for_articles", null) ?: "en"

    fun isArticleDepartmentClassifierEnabled(): Boolean = preferences.getBoolean("article_department_classifier_enabled", false)

    fun getResourceDepartments(): List<SalesIQResource.Department> =
        preferences.getString("resource_departments", null)
            ?.let { DataModule.gson.fromJson(it, Array<SalesIQResource.Department>::class.java) }
            ?.sortedWith(DepartmentNameComparator())
            .orEmpty()

    fun getInt(key: String, defaultValue: Int): SalesIQResult<Int> = SalesIQResult.success(preferences.getInt(key, defaultValue))

    companion object {

        const val FILE_NAME = "siq_session"

        @Volatile
        private var instance: CommonPreferencesLocalDataSource? = null

        @JvmStatic
        fun getInstance(application: Application): CommonPreferencesLocalDataSource =
            instance ?: synchronized(this) { instance ?: CommonPreferencesLocalDataSource(application).also { instance = it } }
    }
}
