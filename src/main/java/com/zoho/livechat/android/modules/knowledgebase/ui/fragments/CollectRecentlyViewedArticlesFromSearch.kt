/*
 * Calls onArticlesCollected on every emission of recently viewed articles from search.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ArticlesFragment.collectRecentlyViewedArticlesFromSearch() {
    // Not tied to any lifecycle state.
    articlesViewModel.recentlyViewedArticlesFromSearchStateFlow.collectLatest {
        onArticlesCollected()
    }
}
