/*
 * Adapts a collector to map each stored article entity, or null, to an API resource using the
 * repository's gson, then forwards it downstream. SingleArticleForApiFlow feeds it from an untyped
 * upstream flow.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.repository

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper.toApiEntity
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class SingleArticleForApiCollector<T>(
    private val collector: FlowCollector<Resource?>,
    private val repository: ArticlesRepository
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null passes through: the safe call skips toApiEntity, so downstream receives null. A
        // non-null value of another type throws ClassCastException.
        val entity = value as ArticleEntity?
        val mapped = entity?.toApiEntity(repository.gson)
        collector.emit(mapped)
    }
}
