/*
 * Wraps a flow of recently viewed article entities so collectors receive domain articles; the
 * repository goes to the mapping collector, which reads its gson for each emitted list.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.repository

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArticlesRepositoryGetRecentlyViewedArticlesFlow(
    private val flow: Flow<List<ArticleEntity>>,
    private val repository : ArticlesRepository
) : Flow<List<SalesIQResource.Data>> {
    override suspend fun collect(collector: FlowCollector<List<SalesIQResource.Data>>) {
        // Collection suspends here until the upstream flow completes or the collecting coroutine
        // is cancelled.
        flow.collect(ArticlesRepositoryGetRecentlyViewedArticlesFlowCollector(collector,repository))
    }
}
