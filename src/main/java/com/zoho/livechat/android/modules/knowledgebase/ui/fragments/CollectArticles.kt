/*
 * Feeds every article list from the view model into the fragment's collector.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

internal suspend fun ArticlesFragment.collectArticles() = articlesViewModel.articlesStateFlow.collect(CollectArticlesCollector(this))
