package com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities

/**
 * Stand-in for the chat SDK's ArticleEntity (the SDK is not served by any registry): a stored
 * article, with the fields kept on the device (rating, views, viewed times).
 */
data class ArticleEntity(
    val id: String,
    val title: String?,
    val departmentId: String?,
    val categoryId: String?,
    val enabled: Boolean?,
    val ratedType: String? = null,
    val viewCount: Int = 0,
    val lastViewedTime: Long? = null,
    val recentlyViewedTimeInSearch: Long? = null
)
