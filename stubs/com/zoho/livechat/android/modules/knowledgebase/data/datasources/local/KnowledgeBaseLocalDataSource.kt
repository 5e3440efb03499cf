package com.zoho.livechat.android.modules.knowledgebase.data.datasources.local

import android.app.Application
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.ArticleAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * Stand-in for the chat SDK's KnowledgeBaseLocalDataSource, a Room database (the SDK is not served
 * by any registry): articles and categories kept in memory, in state flows, so that readers see
 * every change. Readers get enabled articles of the permitted departments only (all departments
 * when none is listed).
 */
class KnowledgeBaseLocalDataSource(application: Application) {

    private val articles = MutableStateFlow<List<ArticleEntity>>(emptyList())
    private val categories = MutableStateFlow<List<ArticleCategoryEntity>>(emptyList())

    /**
     * Replaces the articles stored for the department (all when null) and category (all when null).
     */
    fun clearAndInsertArticles(department: String?, parent: String?, shouldNotOverrideDepartmentInArticle: Boolean, articles: List<ArticleEntity>) {
        this.articles.update { stored -> stored.filterNot { department.matches(it.departmentId) && parent.matches(it.categoryId) } }
        insertArticles(if (shouldNotOverrideDepartmentInArticle || department == null) articles else articles.map { it.copy(departmentId = department) })
    }

    fun clearAndInsertArticleCategories(department: String?, parent: String?, shouldNotOverrideDepartmentInArticle: Boolean, categories: List<ArticleCategoryEntity>) {
        this.categories.update { stored ->
            stored.filterNot { department.matches(it.departmentId) && it.parentCategoryId == parent } +
                categories.map { if (shouldNotOverrideDepartmentInArticle || department == null) it else it.copy(departmentId = department) }
        }
    }

    /**
     * Adds or replaces articles by id; a replaced article keeps its rating, views and viewed times.
     */
    fun insertArticles(articles: List<ArticleEntity?>, shouldNotOverrideDepartmentInArticle: Boolean = false) {
        val incoming = articles.filterNotNull()
        this.articles.update { stored ->
            stored.filterNot { old -> incoming.any { it.id == old.id } } + incoming.map { new ->
                stored.find { it.id == new.id }?.let {
                    new.copy(ratedType = it.ratedType, viewCount = it.viewCount, lastViewedTime = it.lastViewedTime, recentlyViewedTimeInSearch = it.recentlyViewedTimeInSearch)
                } ?: new
            }
        }
    }

    fun deleteArticle(articleId: String?) = articles.update { stored -> stored.filterNot { it.id == articleId } }

    fun updateRatedTyped(articleId: String?, typed: String?) = updateArticle(articleId) { it.copy(ratedType = typed) }

    fun incrementViewCount(articleId: String?, articleAction: ArticleAction?) = updateArticle(articleId) { it.copy(viewCount = it.viewCount + 1) }

    fun updateLastViewedTime(articleId: String?, time: Long): SalesIQResult<Unit> = updateArticle(articleId) { it.copy(lastViewedTime = time) }

    fun updateRecentlyViewedTimeInSearch(articleId: String?, time: Long): SalesIQResult<Unit> = updateArticle(articleId) { it.copy(recentlyViewedTimeInSearch = time) }

    fun clearAllArticlesAndCategories(): SalesIQResult<Unit> {
        articles.value = emptyList()
        categories.value = emptyList()
        return SalesIQResult.success(Unit)
    }

    /**
     * Categories under the parent; unless told otherwise, only those with articles or children.
     */
    fun getArticleCategories(parent: String?, department: String?, searchKey: String?, shouldIgnoreCountConstraint: Boolean = false): SalesIQResult<Flow<List<ArticleCategoryEntity>>> =
        SalesIQResult.success(categories.map { stored ->
            stored.filter {
                it.parentCategoryId == parent && department.matches(it.departmentId) && searchKey.isFoundIn(it.name) &&
                    (shouldIgnoreCountConstraint || it.articlesCount > 0 || it.childrenCount > 0)
            }
        })

    fun getArticles(categoryId: String?, departmentId: String?, searchKey: String?, shouldIgnoreCategoryCheck: Boolean, shouldSearchFromAll: Boolean, permittedDepartmentIds: List<String>): SalesIQResult<Flow<List<ArticleEntity>>> =
        read(permittedDepartmentIds) {
            (shouldIgnoreCategoryCheck || it.categoryId == categoryId) && (shouldSearchFromAll || departmentId.matches(it.departmentId)) && searchKey.isFoundIn(it.title)
        }

    fun getArticles(ids: List<String?>): SalesIQResult<List<ArticleEntity>> =
        SalesIQResult.success(ids.mapNotNull { id -> articles.value.find { it.id == id } })

    fun getArticle(articleId: String?): SalesIQResult<Flow<ArticleEntity?>> =
        SalesIQResult.success(articles.map { stored -> stored.find { it.id == articleId } })

    fun getRelatedArticles(exceptionalIds: List<String>, searchKey: String?, permittedDepartmentIds: List<String>): SalesIQResult<Flow<List<ArticleEntity>>> =
        read(permittedDepartmentIds) { it.id !in exceptionalIds && searchKey.isFoundIn(it.title) }

    /**
     * The last viewed articles first, at most limit of them; with fetchOnlyFromChildCategories, those
     * of the category's child categories.
     */
    fun getRecentlyViewedArticles(departmentId: String?, categoryId: String?, fetchOnlyFromChildCategories: Boolean, shouldNotOverrideDepartmentInArticle: Boolean, permittedDepartmentIds: List<String>, limit: Int): SalesIQResult<Flow<List<ArticleEntity>>> =
        read(permittedDepartmentIds) { article ->
            article.lastViewedTime != null && departmentId.matches(article.departmentId) &&
                if (fetchOnlyFromChildCategories) categories.value.any { it.id == article.categoryId && it.parentCategoryId == categoryId } else categoryId.matches(article.categoryId)
        }.map { flow -> flow.map { stored -> stored.sortedByDescending { it.lastViewedTime }.take(limit) } }

    fun getRecentlyViewedArticlesFromSearch(permittedDepartmentIds: List<String>): SalesIQResult<Flow<List<ArticleEntity>>> =
        read(permittedDepartmentIds) { it.recentlyViewedTimeInSearch != null }
            .map { flow -> flow.map { stored -> stored.sortedByDescending { it.recentlyViewedTimeInSearch } } }

    private fun read(permittedDepartmentIds: List<String>, predicate: (ArticleEntity) -> Boolean): SalesIQResult<Flow<List<ArticleEntity>>> =
        SalesIQResult.success(articles.map { stored ->
            stored.filter { it.enabled == true && (permittedDepartmentIds.isEmpty() || it.departmentId in permittedDepartmentIds) && predicate(it) }
        })

    private fun updateArticle(articleId: String?, change: (ArticleEntity) -> ArticleEntity): SalesIQResult<Unit> {
        articles.update { stored -> stored.map { if (it.id == articleId) change(it) else it } }
        return SalesIQResult.success(Unit)
    }

    private fun String?.matches(value: String?) = this == null || this == value

    private fun String?.isFoundIn(text: String?) = isNullOrEmpty() || text.orEmpty().contains(this, ignoreCase = true)
}
