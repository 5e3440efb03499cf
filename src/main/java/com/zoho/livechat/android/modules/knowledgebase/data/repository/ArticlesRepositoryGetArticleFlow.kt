/*
 * Adapts a flow of optional stored articles into a flow of optional domain articles, passing the
 * repository along so each emission can be mapped with its gson.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.repository

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ArticlesRepositoryGetArticleFlow(
    private val flow: Flow<ArticleEntity?>,
    private val repository : ArticlesRepository
) : Flow<SalesIQResource.Data?> {
    override suspend fun collect(collector: FlowCollector<SalesIQResource.Data?>) {
        // A new mapping collector wraps each downstream collector, so the repository's gson is
        // read at emission time.
        flow.collect(ArticlesRepositoryGetArticleFlowCollector(collector,repository))
    }
}
