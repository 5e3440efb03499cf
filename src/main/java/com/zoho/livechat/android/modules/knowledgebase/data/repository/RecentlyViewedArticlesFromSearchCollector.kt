/*
 * Adapts a collector so that each list of stored article entities is mapped to domain resources
 * with the repository's gson and then forwarded downstream. RecentlyViewedArticlesFromSearchFlow
 * creates one each time it is collected.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.repository

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import kotlinx.coroutines.flow.FlowCollector

internal class RecentlyViewedArticlesFromSearchCollector<T>(
    private val collector: FlowCollector<List<SalesIQResource.Data>>,
    private val repository: ArticlesRepository
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Upstream must emit a List here. A non-list value throws ClassCastException, and element
        // types are not checked at this point because of erasure.
        val entities = value as List<ArticleEntity>
        val mapped = entities.toDomainEntity(repository.gson)
        collector.emit(mapped)
    }
}
