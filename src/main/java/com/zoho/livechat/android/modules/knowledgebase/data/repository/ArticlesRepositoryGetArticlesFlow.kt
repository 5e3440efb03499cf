/*
 * Adapts a flow of stored article lists into a flow of domain article lists; collecting it
 * collects the upstream flow through a collector that maps every list using the repository.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.repository

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ArticlesRepositoryGetArticlesFlow(
    private val flow: Flow<List<ArticleEntity>>,
    private val repository : ArticlesRepository
) : Flow<List<SalesIQResource.Data>> {
    override suspend fun collect(collector: FlowCollector<List<SalesIQResource.Data>>) {
        // Conversion happens inside the collector's emit, so mapping runs once for each upstream
        // list.
        flow.collect(ArticlesRepositoryGetArticlesFlowCollector(collector,repository))
    }
}
