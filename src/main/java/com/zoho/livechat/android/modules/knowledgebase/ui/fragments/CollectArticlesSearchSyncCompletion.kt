/*
 * Refreshes data and updates the adapter, with helpful prompts shown, on each search sync
 * completion emission.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ArticlesFragment.collectArticlesSearchSyncCompletion() {
    // Collection is cancelled below RESUMED and restarted on each resume.
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        articlesViewModel.articlesSearchSyncCompletionStateFlow.collect {
            onDataRefresh()
            updateDataToAdapter(showHelpfulOrNot = true)
        }
    }
}
