package com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels

import androidx.lifecycle.ViewModel
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stand-in for the chat SDK's ArticleViewModel (the SDK is not served by any registry): the article
 * flow that the article screen collects. Nothing feeds it here.
 */
class ArticleViewModel : ViewModel() {

    enum class SyncState {
        Synced,
        Deleted
    }

    val articlesStateFlow = MutableStateFlow<SalesIQResource.Data?>(null)
}
