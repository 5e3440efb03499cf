/*
 * Suspends while collecting the article view model's state flow until cancelled; on each emission
 * it shows the fragment's article if enabled, otherwise leaves the screen.
 */
package com.zoho.livechat.android.ui.fragments

import com.zoho.livechat.android.R
import com.zoho.livechat.android.ui.activities.ArticlesActivity
import com.zoho.livechat.android.ui.activities.SalesIQActivity
import com.zoho.livechat.android.utils.MobilistenUtil

@Suppress("SpellCheckingInspection")
internal suspend fun ArticleFragment.collectDataFromViewModel() {
    articleViewModel.articlesStateFlow.collect {
        // A null article fails this check and takes the leaving branch.
        if (article?.enabled == true) {
            onArticleCollected(article)
            handleActionBarContent()
        } else {
            // Only this host shows a toast before going back.
            if (activity is SalesIQActivity) {
               MobilistenUtil.showToast(R.string.mobilisten_article_has_been_deleted_or_disabled)
               salesIQActivity?.onBackPressed()
            } else if (activity is ArticlesActivity) {
               activity?.onBackPressed()
            }
        }
    }
}
