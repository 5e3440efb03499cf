/*
 * Ignores the emitted list itself and redraws the tab and adapter from the fragment's state on
 * every emission.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.salesiqembed.ktx.isNull
import kotlinx.coroutines.flow.FlowCollector

internal class CollectRecentlyViewedCollector(private val fragment: ArticlesFragment) : FlowCollector<List<SalesIQResource.Data>> {
    override suspend fun emit(it: List<SalesIQResource.Data>) {
        // Passes true only at top level, where parentCategoryId is null.
        fragment.refreshTab(fragment.parentCategoryId.isNull())
        fragment.updateDataToAdapter()
    }
}
