package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel

/**
 * Stand-in for the chat SDK's ArticlesFragment, the knowledge-base list and search screen (the SDK
 * is not served by any registry): the state and callbacks that the collect and search pieces beside
 * it use. It shows nothing, so its callbacks have nothing to redraw.
 */
class ArticlesFragment : Fragment() {

    val articlesViewModel: ArticlesViewModel by lazy {
        ViewModelProvider(this, ArticlesFragmentViewModelFactory(this, lazy { this }).invoke())[ArticlesViewModel::class.java]
    }

    var searchKey: String? = null
    var parentCategoryId: String? = null
    var isSearchUIHidden = true
    val minimumCharacterSizeLimit = 2
    var isArticlesReceivedAfterSyncCompletion = false
    var isArticleCategoriesReceivedAfterSyncCompletion = false
    var isArticleSyncCompleted = false
    var isCategorySyncCompleted = false

    fun handleQueryTextChange(text: String?) {
        searchKey = text
    }

    fun onArticlesCollected() {
    }

    fun onArticleCategoriesCollected() {
    }

    fun onDataRefresh() {
    }

    fun refreshTab(showRecentlyViewed: Boolean) {
    }

    fun updateDataToAdapter(showHelpfulOrNot: Boolean = false) {
    }
}
