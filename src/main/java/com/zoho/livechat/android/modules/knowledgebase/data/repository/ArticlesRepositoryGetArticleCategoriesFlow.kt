/*
 * Adapts a flow of stored category entities into a flow of domain categories by wrapping each
 * downstream collector in a mapping collector once collection starts.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.repository

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ArticlesRepositoryGetArticleCategoriesFlow(
    private val flow: Flow<List<ArticleCategoryEntity>>
) : Flow<List<SalesIQResource.Category>> {
    override suspend fun collect(collector: FlowCollector<List<SalesIQResource.Category>>) {
        // The upstream flow is collected only when this flow is collected.
        flow.collect(ArticlesRepositoryGetArticleCategoriesFlowCollector(collector))
    }
}
