package com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities

/**
 * Stand-in for the chat SDK's ArticleCategoryResponse (the SDK is not served by any registry): a
 * category as the server sends it.
 */
data class ArticleCategoryResponse(
    val id: String?,
    val name: String?,
    val departmentId: String?,
    val parentCategoryId: String?,
    val articlesCount: Int,
    val childrenCount: Int
)
