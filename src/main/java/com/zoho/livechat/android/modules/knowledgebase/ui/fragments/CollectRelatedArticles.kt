/*
 * Updates the adapter with its default arguments on each related articles emission, collecting
 * only while the fragment is resumed.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ArticlesFragment.collectRelatedArticles() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        articlesViewModel.relatedArticlesStateFlow.collect {
            updateDataToAdapter()
        }
    }
}
