/*
 * Collects article sync states forever, so it returns Nothing.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

internal suspend fun ArticlesFragment.collectDataSync(): Nothing = articlesViewModel.articlesSyncCompletionStateFlow.collect(CollectDataSyncCollector(this))
