package com.zoho.livechat.android.modules.knowledgebase.data.repository

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted list of stored article entities to domain resources,
 * passing `true` as the mapper's flag.
 */
internal class RelatedArticlesFlow(
    private val flow: Flow<List<ArticleEntity>>,
    private val repository: ArticlesRepository
) : Flow<List<SalesIQResource.Data>> {
    /**
     * Mapping happens inside collection, so each emitted list is converted on the collecting
     * coroutine before being passed on.
     */
    override suspend fun collect(collector: FlowCollector<List<SalesIQResource.Data>>) {
        flow.collect(RelatedArticlesCollector(collector, repository))
    }
}
