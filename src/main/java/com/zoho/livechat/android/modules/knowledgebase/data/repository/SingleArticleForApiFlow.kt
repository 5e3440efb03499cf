package com.zoho.livechat.android.modules.knowledgebase.data.repository

import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted stored article entity to its API resource, emitting null when there is none.
 */
internal class SingleArticleForApiFlow(
    private val flow: Flow<Any?>,
    private val repository: ArticlesRepository
) : Flow<Resource?> {
    /**
     * The upstream is typed as any value, so the collector's cast is the only check on what it
     * emits.
     */
    override suspend fun collect(collector: FlowCollector<Resource?>) {
        flow.collect(SingleArticleForApiCollector(collector, repository))
    }
}
