/*
 * Wraps an entity-list flow so that collecting it runs the upstream flow through a mapping
 * collector that bridges to the caller's collector.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.repository

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted list of stored article entities to domain resources.
 */
internal class RecentlyViewedArticlesFromSearchFlow(
    private val flow: Flow<List<ArticleEntity>>,
    private val repository: ArticlesRepository
) : Flow<List<SalesIQResource.Data>> {
    override suspend fun collect(collector: FlowCollector<List<SalesIQResource.Data>>) {
        // Each collect call collects the upstream flow again with a fresh mapping collector, so
        // mapping runs in the caller's coroutine.
        flow.collect(RecentlyViewedArticlesFromSearchCollector(collector, repository))
    }
}
