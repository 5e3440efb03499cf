/*
 * Tests the knowledge-base ArticlesRepository singleton. Each test writes session settings to
 * "siq_session" and per-language replies to "siq_kb_server". It then builds a fresh repository,
 * syncs categories or articles into the local store and reads them back. The cases are a retry in
 * the default language after a language-not-enabled error, a category list kept when nothing
 * usable came and the default language is off, and a check that fails without a screen name.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.repository

import android.app.Application
import android.content.Context
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArticlesRepositoryTest {

    @Before
    fun startProvider() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        // Each test has a new application; the repository made for an earlier one is dropped.
        ArticlesRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Writes each pair to the named preference file as an int, a boolean, or otherwise its string
     * form, and commits synchronously so the repository sees the values at once.
     */
    private fun put(file: String, vararg entries: Pair<String, Any>) = RuntimeEnvironment.getApplication()
        .getSharedPreferences(file, Context.MODE_PRIVATE).edit().apply {
            entries.forEach { (key, value) -> if (value is Int) putInt(key, value) else if (value is Boolean) putBoolean(key, value) else putString(key, "$value") }
        }.commit()

    @Test
    fun syncsIntoTheLocalStoreAndRetriesInTheDefaultLanguage() = runBlocking {
        // The SDK language "fr" is not enabled on the server; the default language "en" has the data.
        put("siq_session", "screen_name" to "s", "app_id" to "a", "lsid" to "l", "sdk_language" to "fr", "can_use_default_language_for_articles" to true)
        // error_fr holds the LanguageNotEnabled code, and the en entries hold one category, c1,
        // and one article, a1, in it.
        put(
            "siq_kb_server", "error_fr" to SalesIQError.KnowledgeBase.LanguageNotEnabled.code,
            "categories_en" to """[{"id":"c1","name":"Billing","articlesCount":1,"childrenCount":0}]""",
            "articles_en" to """[{"id":"a1","title":"Pay","categoryId":"c1","enabled":true}]"""
        )
        val repository = ArticlesRepository.getInstance(RuntimeEnvironment.getApplication())

        // The category sync meets the fr error, retries in en because
        // can_use_default_language_for_articles is true, and reports true.
        assertEquals(true, repository.syncArticleCategories(null, null, false).data)
        // first() takes the current value of the flow of stored categories.
        assertEquals(listOf("c1"), repository.getArticleCategories(null, null, null as String?).data!!.first().map { it.id })
        // The article sync for c1 takes the same fallback to en.
        assertEquals(true, repository.syncArticles(null, "c1", null, true, null).data)
        assertEquals(listOf("a1"), repository.getArticles("c1", null, null, false, false).data!!.first().map { it.id })

        // An error code that is not listed is returned as it is, without a retry.
        put("siq_kb_server", "error_fr" to 1)
        // The same repository is reused, so only the changed error code differs from the first
        // article sync.
        assertFalse(repository.syncArticles(null, "c1", null, true, null).isSuccess)
    }

    @Test
    fun aCategorySyncWithNothingUsableKeepsTheLanguageWhileTheDefaultLanguageIsOff() = runBlocking {
        // "fr" has a category without articles or children; the default language "en" has one with articles.
        put("siq_session", "screen_name" to "s", "app_id" to "a", "lsid" to "l", "sdk_language" to "fr", "can_use_default_language_for_articles" to false)
        put(
            "siq_kb_server", "categories_fr" to """[{"id":"c2","name":"Vide","articlesCount":0,"childrenCount":0}]""",
            "categories_en" to """[{"id":"c1","name":"Billing","articlesCount":1,"childrenCount":0}]"""
        )
        val repository = ArticlesRepository.getInstance(RuntimeEnvironment.getApplication())

        // c2 has no articles and no children, and with the default language off there is no retry
        // in en, so the sync reports false.
        assertEquals(false, repository.syncArticleCategories(null, null, false).data)
        // This overload returns the list directly; c2 is still stored, so the fr categories are
        // kept.
        assertEquals(listOf("c2"), repository.getArticleCategories(null, null, false).data!!.map { it.id })
    }

    @Test
    fun checkingAnUncachedArticleWithoutAScreenNameFails() = runBlocking {
        // screen_name is left out of the session on purpose.
        put("siq_session", "app_id" to "a", "lsid" to "l", "sdk_language" to "en")
        put("siq_kb_server", "articles_en" to """[{"id":"a1","title":"Pay","categoryId":"c1","enabled":true}]""")
        val repository = ArticlesRepository.getInstance(RuntimeEnvironment.getApplication())

        // a1 exists only in the server entries, since nothing was synced, and with no screen name
        // the check fails.
        assertFalse(repository.checkArticleExists("a1", true).isSuccess)
    }
}
