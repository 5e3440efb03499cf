/*
 * Collects category sync states forever, because collecting a StateFlow never completes, which is
 * why it returns Nothing.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

internal suspend fun ArticlesFragment.collectCategoriesSync(): Nothing = articlesViewModel.articleCategoriesSyncCompletionStateFlow.collect(CollectCategoriesSyncCollector(this))
