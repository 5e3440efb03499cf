package com.zoho.livechat.android.modules.knowledgebase.data.repository

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

class ArticlesRepositoryGetRecentlyViewedArticlesFlowCollector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<List<SalesIQResource.Data>>,
    private val repository : ArticlesRepository
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This call suspends until the downstream collector has handled the converted list, so
        // upstream emission waits on it.
        collector.emit((value as List<ArticleEntity>).toDomainEntity(repository.gson))
    }
}
