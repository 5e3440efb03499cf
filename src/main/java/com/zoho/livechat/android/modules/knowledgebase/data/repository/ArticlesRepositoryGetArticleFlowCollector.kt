/*
 * Maps each emitted article entity, which may be null, to a domain article using the repository's
 * gson and forwards it downstream.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.repository

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

class ArticlesRepositoryGetArticleFlowCollector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<SalesIQResource.Data?>,
    private val repository : ArticlesRepository
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null entity skips mapping and emits null, so a missing article reaches the collector
        // as null instead of ending the flow.
        collector.emit((value as ArticleEntity?)?.toDomainEntity(repository.gson))
    }
}
