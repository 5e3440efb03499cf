package com.zoho.livechat.android.modules.knowledgebase.data.repository

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

class ArticlesRepositoryGetArticleCategoriesFlowCollector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<List<SalesIQResource.Category>>,
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only the List type is checked at runtime, because element types are erased.
        collector.emit((value as List<ArticleCategoryEntity>).toDomainEntity())
    }
}
