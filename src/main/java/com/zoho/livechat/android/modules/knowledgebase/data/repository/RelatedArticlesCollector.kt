/*
 * Maps each list of stored article entities to domain resources, passing the repository's gson and
 * a true flag to the mapper, and forwards the result to the wrapped collector. RelatedArticlesFlow
 * installs it when collected.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.repository

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import kotlinx.coroutines.flow.FlowCollector

internal class RelatedArticlesCollector<T>(
    private val collector: FlowCollector<List<SalesIQResource.Data>>,
    private val repository: ArticlesRepository
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a List fails this cast with ClassCastException.
        val entities = value as List<ArticleEntity>
        val mapped = entities.toDomainEntity(repository.gson, true)
        collector.emit(mapped)
    }
}
