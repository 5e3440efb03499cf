package com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities

/**
 * Stand-in for the chat SDK's ArticleCategoryEntity (the SDK is not served by any registry): a
 * stored category, tagged with the language it was fetched in.
 */
data class ArticleCategoryEntity(
    val id: String,
    val name: String?,
    val departmentId: String?,
    val parentCategoryId: String?,
    val articlesCount: Int,
    val childrenCount: Int,
    val languageCode: String?
)
