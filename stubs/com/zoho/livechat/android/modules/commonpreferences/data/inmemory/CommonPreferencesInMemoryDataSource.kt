package com.zoho.livechat.android.modules.commonpreferences.data.inmemory

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the chat SDK's CommonPreferencesInMemoryDataSource (the SDK is not served by any
 * registry): knowledge-base sync state kept in memory for the life of the process.
 */
class CommonPreferencesInMemoryDataSource private constructor() {

    val nextArticlesSyncPageNumbers: MutableMap<String, Int> = ConcurrentHashMap()
    val articleIdsSyncCompletionList: MutableCollection<String?> = Collections.synchronizedSet(LinkedHashSet())

    fun clearArticleAndCategoriesData() {
        nextArticlesSyncPageNumbers.clear()
        articleIdsSyncCompletionList.clear()
    }

    companion object {

        private val instance = CommonPreferencesInMemoryDataSource()

        @JvmStatic
        fun getInstance(): CommonPreferencesInMemoryDataSource = instance
    }
}
