/*
 * Updates the adapter on every emission of recently viewed articles including child categories,
 * whatever the lifecycle state.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

internal suspend fun ArticlesFragment.collectRecentlyViewedArticlesIncludingItsChildCategories() {
    articlesViewModel.recentlyViewedArticlesIncludingItsChildCategoriesStateFlow.collect {
        updateDataToAdapter()
    }
}
