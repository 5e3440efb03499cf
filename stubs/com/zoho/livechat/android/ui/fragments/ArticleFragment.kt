package com.zoho.livechat.android.ui.fragments

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel
import com.zoho.livechat.android.ui.activities.SalesIQActivity
import java.text.NumberFormat
import kotlinx.coroutines.Job

/**
 * Stand-in for the chat SDK's ArticleFragment, the article screen (the SDK is not served by any
 * registry): the state and views that the collect and animation pieces beside it use. It inflates
 * no layout; its host sets the views.
 */
class ArticleFragment : Fragment() {

    val articleViewModel: ArticleViewModel by lazy { ViewModelProvider(this)[ArticleViewModel::class.java] }
    val salesIQActivity: SalesIQActivity? get() = activity as? SalesIQActivity
    val numberFormat: NumberFormat = NumberFormat.getInstance()
    var article: SalesIQResource.Data? = null
    var syncFlowJob: Job? = null
    var likeLayout: View? = null
    var dislikeLayout: View? = null
    lateinit var likeTextView: TextView
    lateinit var dislikeTextView: TextView
    lateinit var thanksFeedbackView: View

    fun onArticleCollected(article: SalesIQResource.Data?) {
    }

    fun handleActionBarContent() {
    }
}
