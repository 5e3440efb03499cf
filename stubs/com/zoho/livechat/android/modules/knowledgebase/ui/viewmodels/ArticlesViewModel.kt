package com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels

import androidx.lifecycle.ViewModel
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stand-in for the chat SDK's ArticlesViewModel (the SDK is not served by any registry): the state
 * flows that the articles screen collects. Nothing feeds them here.
 */
class ArticlesViewModel : ViewModel() {

    data class DataSync(val isSynced: Boolean?, val gotData: Boolean?)

    val articlesStateFlow: Flow<List<SalesIQResource.Data>> = MutableStateFlow(emptyList())
    val articlesSyncCompletionStateFlow = MutableStateFlow<DataSync?>(null)
    val articlesSearchSyncCompletionStateFlow = MutableStateFlow<DataSync?>(null)
    val articleCategoriesStateFlow: Flow<List<SalesIQResource.Category>?> = MutableStateFlow(null)
    val articleCategoriesSyncCompletionStateFlow = MutableStateFlow<DataSync?>(null)
    val recentlyViewedArticlesStateFlow: Flow<List<SalesIQResource.Data>> = MutableStateFlow(emptyList())
    val recentlyViewedArticlesFromSearchStateFlow = MutableStateFlow<List<SalesIQResource.Data>>(emptyList())
    val recentlyViewedArticlesIncludingItsChildCategoriesStateFlow = MutableStateFlow<List<SalesIQResource.Data>>(emptyList())
    val relatedArticlesStateFlow = MutableStateFlow<List<SalesIQResource.Data>>(emptyList())
    val categoriesCountFromArguments = 0

    fun getRelatedArticles(exceptionalIds: List<String>, searchKey: String?) {
    }

    fun getRecentlyViewedArticles(fetchOnlyFromChildCategories: Boolean) {
    }
}
