/*
 * Handles each emitted article list: it refreshes related articles while a search is active,
 * records whether article sync has already reported, then lets the fragment render.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.salesiqembed.ktx.isNotNull
import kotlinx.coroutines.flow.FlowCollector

internal class CollectArticlesCollector(
    private val fragment: ArticlesFragment
) : FlowCollector<List<SalesIQResource.Data>> {

    override suspend fun emit(articles: List<SalesIQResource.Data>) {
        // Only a non-empty search key starts the related-articles lookup, which uses the ids from
        // this emission.
        if (fragment.searchKey.isNullOrEmpty().not()) {
            fragment.articlesViewModel.getRelatedArticles((articles.map { it.id }), fragment.searchKey)
        }
        fragment.isArticlesReceivedAfterSyncCompletion = fragment.articlesViewModel.articlesSyncCompletionStateFlow.value.isNotNull()
        fragment.onArticlesCollected()
    }
}
