/*
 * Records whether category sync has reported, then, for non-null lists, may load recently viewed
 * articles before the fragment renders categories.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.salesiqembed.ktx.isNotNull
import kotlinx.coroutines.flow.FlowCollector

internal class CollectCategoriesCollector(
    private val fragment: ArticlesFragment
) : FlowCollector<List<SalesIQResource.Category>?> {

    override suspend fun emit(categories: List<SalesIQResource.Category>?) {
        fragment.isArticleCategoriesReceivedAfterSyncCompletion = fragment.articlesViewModel.articleCategoriesSyncCompletionStateFlow.value.isNotNull()
        // A null list only updates the sync flag, and rendering waits until a list arrives.
        if(categories.isNotNull()) {
            // Recent articles load only when search is hidden, no categories came from arguments
            // and the list is non-empty.
            if(fragment.isSearchUIHidden && fragment.articlesViewModel.categoriesCountFromArguments < 1 && categories.isNullOrEmpty().not()) {
                fragment.articlesViewModel.getRecentlyViewedArticles(true)
            }
            fragment.onArticleCategoriesCollected()
        }
    }
}
