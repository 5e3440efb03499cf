package com.zoho.livechat.android.modules.knowledgebase.data.repository

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

class ArticlesRepositoryGetArticlesFlowCollector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<List<SalesIQResource.Data>>,
    private val repository : ArticlesRepository
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast to a list of entities; the whole list is mapped with repository.gson and
        // emitted as one value, empty lists included.
        collector.emit((value as List<ArticleEntity>).toDomainEntity(repository.gson))
    }
}
