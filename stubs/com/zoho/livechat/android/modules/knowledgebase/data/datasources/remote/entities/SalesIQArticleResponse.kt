package com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities

/**
 * Stand-in for the chat SDK's SalesIQArticleResponse (the SDK is not served by any registry): an
 * article as the server sends it.
 */
data class SalesIQArticleResponse(
    val id: String?,
    val title: String?,
    val departmentId: String?,
    val categoryId: String?,
    val enabled: Boolean?
)
