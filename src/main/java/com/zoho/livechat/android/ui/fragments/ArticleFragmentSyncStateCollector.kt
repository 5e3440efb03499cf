/*
 * This collector receives the article's sync states and cancels the fragment's sync job once the
 * article is synced or deleted. For a deleted article, it first closes the screen.
 */
package com.zoho.livechat.android.ui.fragments

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection", "NewApi")
internal class ArticleFragmentSyncStateCollector(private val fragment: ArticleFragment) :
    FlowCollector<ArticleViewModel.SyncState> {
    override suspend fun emit(value: ArticleViewModel.SyncState) {
        // States other than these two do nothing and leave the job running.
        when (value) {
            ArticleViewModel.SyncState.Synced -> {
                fragment.syncFlowJob?.cancel()
            }

            ArticleViewModel.SyncState.Deleted -> {
                fragment.salesIQActivity?.onBackPressed()
                fragment.syncFlowJob?.cancel()
            }

            else -> {
            }
        }
    }
}
