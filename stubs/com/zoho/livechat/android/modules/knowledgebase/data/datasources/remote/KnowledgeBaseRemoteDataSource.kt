package com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote

import android.content.Context
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleCategoryResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.SalesIQArticleResponse
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.ArticleAction
import com.zoho.livechat.android.provider.MobilistenInitProvider

/**
 * Stand-in for the chat SDK's KnowledgeBaseRemoteDataSource (the SDK is not served by any
 * registry). There is no network: it answers from the SharedPreferences file "siq_kb_server",
 * where "categories_<language>" and "articles_<language>" hold the server's JSON lists
 * (ArticleCategoryResponse, SalesIQArticleResponse) and "error_<language>" an error code the server
 * gives for every request in that language.
 */
class KnowledgeBaseRemoteDataSource {

    private val server get() = checkNotNull(MobilistenInitProvider.application()).getSharedPreferences("siq_kb_server", Context.MODE_PRIVATE)

    suspend fun getArticleCategories(screenName: String, appId: String, languageCode: String?, department: String?, parent: String?): SalesIQResponse<List<ArticleCategoryResponse>> =
        answer(languageCode, "categories", Array<ArticleCategoryResponse>::class.java) { categories ->
            SalesIQResponse.success(categories.filter { (department == null || it.departmentId == department) && it.parentCategoryId == parent })
        }

    suspend fun getArticles(
        screenName: String,
        appId: String,
        department: String?,
        category: String?,
        searchKey: String?,
        page: Int,
        limit: Int,
        shouldRecursivelyFetchChildCategories: Boolean = false,
        languageCode: String?,
        preventSyncListValidation: Boolean
    ): SalesIQResponse<List<SalesIQArticleResponse>> = answer(languageCode, "articles", Array<SalesIQArticleResponse>::class.java) { articles ->
        SalesIQResponse.success(
            articles.filter {
                (department == null || it.departmentId == department) && (category == null || it.categoryId == category) &&
                    (searchKey.isNullOrEmpty() || it.title.orEmpty().contains(searchKey, ignoreCase = true))
            }.drop((page - 1) * limit).take(limit)
        )
    }

    suspend fun getArticle(screenName: String, appId: String, articleId: String?, languageCode: String?): SalesIQResponse<SalesIQArticleResponse> =
        answer(languageCode, "articles", Array<SalesIQArticleResponse>::class.java) { articles ->
            articles.find { it.id == articleId }?.let { SalesIQResponse.success(it) } ?: error(SalesIQError.KnowledgeBase.InvalidResource.code)
        }

    suspend fun voteArticle(screenName: String, articleId: String?, articleAction: ArticleAction?, languageCode: String?): SalesIQResponse<Unit> =
        getArticle(screenName, "", articleId, languageCode).copy(Unit)

    private fun <T, R> answer(languageCode: String?, list: String, type: Class<Array<T>>, select: (List<T>) -> SalesIQResponse<R>): SalesIQResponse<R> {
        val errorCode = server.getInt("error_$languageCode", 0)
        if (errorCode != 0) {
            return error(errorCode)
        }
        return select(server.getString("${list}_$languageCode", null)?.let { DataModule.gson.fromJson(it, type).toList() }.orEmpty())
    }

    private fun <R> error(code: Int): SalesIQResponse<R> = SalesIQResponse.failure(
        SalesIQResponse.Error(400, SalesIQResponse.Error.ErrorResponse(SalesIQResponse.Error.ErrorResponse.Error(code, "Request failed")))
    )
}
