/*
 * Copies each article sync state into the fragment's flags, then refreshes the tab and the data,
 * and a null state counts as not synced.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import com.zoho.salesiqembed.ktx.orFalse
import kotlinx.coroutines.flow.FlowCollector

internal class CollectDataSyncCollector(
    private val fragment: ArticlesFragment
) : FlowCollector<ArticlesViewModel.DataSync?> {

    override suspend fun emit(it: ArticlesViewModel.DataSync?) {
        fragment.isArticleSyncCompleted = it?.isSynced.orFalse()
        // A null state fails both checks, while gotData false or a finished sync marks articles as
        // received.
        if(it?.gotData == false || fragment.isArticleSyncCompleted) {
            fragment.isArticlesReceivedAfterSyncCompletion = true
            fragment.onDataRefresh()
        }
        fragment.refreshTab(false)
        fragment.onDataRefresh()
    }
}
