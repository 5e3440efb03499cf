/*
 * Feeds each recently viewed article list into the fragment's collector for a redraw.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

internal suspend fun ArticlesFragment.collectRecentlyViewedArticles() = articlesViewModel.recentlyViewedArticlesStateFlow.collect(CollectRecentlyViewedCollector(this))
