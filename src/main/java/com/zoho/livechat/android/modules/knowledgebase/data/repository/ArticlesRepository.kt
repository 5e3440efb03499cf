/*
 * Keeps a local cache of knowledge-base article categories and articles in step with a remote
 * service and serves them back as results or flows. Sync and fetch methods first check the screen
 * name and app identifiers read from preferences, call the remote data source in the current
 * language, and, when preferences allow a default articles language, retry once in that language
 * if the first call reports a language error or returns nothing usable. Successful responses are
 * written into the local data source before returning, so the flow-returning readers, which query
 * only the local data source and map rows to domain or API entities, see the new data. One
 * instance per process is handed out by the companion's locked getInstance.
 */
package com.zoho.livechat.android.modules.knowledgebase.data.repository

import android.app.Application
import com.google.gson.Gson
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQArticle
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toSalesIQResult
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.local.entities.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers.getValue
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.KnowledgeBaseLocalDataSource
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.KnowledgeBaseRemoteDataSource
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleCategoryResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.SalesIQArticleResponse
import com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper.toApiEntity
import com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper.toRoomEntity
import com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper.toOldApiEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.ArticleAction
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.domain.repository.BaseArticlesRepository
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceCategory
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceDepartment
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * The constructor is private, so callers go through getInstance and share one set of lazily built
 * data sources.
 */
class ArticlesRepository private constructor(application: Application) : BaseArticlesRepository {

    /**
     * Each data source is built on first use; the local ones need the application for storage
     * access.
     */
    private val knowledgeBaseRemoteDataSource by lazy { KnowledgeBaseRemoteDataSource() }
    private val knowledgeBaseLocalDataSource by lazy { KnowledgeBaseLocalDataSource(application) }
    private val commonPreferencesLocalDataSource by lazy { CommonPreferencesLocalDataSource(application) }

    /**
     * Read from DataModule on every access; it is passed to the mappers that turn stored article
     * rows into entities.
     */
    val gson: Gson get() = DataModule.getGson()

    /**
     * These getters re-read preferences on each access and may return null, which is why every
     * remote path checks them first. Category calls use appId (the lsid); article calls use
     * encryptedAppId.
     */
    private val screenName get() = commonPreferencesLocalDataSource.getScreenName()
    private val encryptedAppId get() = commonPreferencesLocalDataSource.getAppId()
    private val appId get() = commonPreferencesLocalDataSource.getLsid()

    /**
     * Shared in-memory state holding next page numbers per sync key and the list of article ids
     * whose sync completed.
     */
    private val commonPreferencesInMemoryDataSource get() = CommonPreferencesInMemoryDataSource.getInstance()

    /**
     * Returns success(true) only when at least one returned category has articles or child
     * categories. Otherwise it goes to the default-language fallback, which may return false or an
     * error. With hasNoArticles set, the cached articles for this department and parent are
     * cleared by inserting an empty list before the categories are replaced.
     */
    override suspend fun syncArticleCategories(departmentId: String?, parentCategoryId: String?, hasNoArticles: Boolean): SalesIQResult<Boolean> {
        if (screenName.isNotNull() && appId.isNotNull()) {
            val response: SalesIQResponse<List<ArticleCategoryResponse>> = knowledgeBaseRemoteDataSource.getArticleCategories(checkNotNull(screenName), checkNotNull(appId), languageCode = getLanguageCodeForArticles(), department = departmentId, parent = parentCategoryId)
            if (response.isSuccess) {
                if (hasNoArticles) {
                    // Classifier disabled means articles keep their own department when the slice
                    // is rewritten.
                    knowledgeBaseLocalDataSource.clearAndInsertArticles(department = departmentId, parent = parentCategoryId, shouldNotOverrideDepartmentInArticle = !commonPreferencesLocalDataSource.isArticleCategoryClassifierEnabled, articles = emptyList())
                }
                insertArticleCategories(departmentId, parentCategoryId, response.data)
            }
            // A failed first call is not an immediate error: the fallback decides whether to retry
            // or to return the original error.
            if (response.isSuccess.not()) {
                return handleArticleCategoryFallback(response, departmentId, parentCategoryId)
            }
            response.data?.let {
                // Example: categories [{articlesCount 0, childrenCount 2}] give true; [{0, 0}] or
                // an empty list fall through to the fallback.
                if (it.isNotEmpty() && it.any { category -> category.articlesCount > 0 || category.childrenCount > 0 }) {
                    return SalesIQResult.success(true)
                }
            }
            // Nothing usable in the requested language, try the default articles language
            return handleArticleCategoryFallback(response, departmentId, parentCategoryId)
        } else {
            return SalesIQResult.failure(Throwable("Screen name or app Id is null"))
        }
    }

    /**
     * Either returns the first response as a Boolean result, or calls again in the default
     * articles language and caches that answer. A success from the first response is always turned
     * into data = false here, because the caller only gets here when nothing usable was found.
     */
    private suspend fun handleArticleCategoryFallback(response : SalesIQResponse<List<ArticleCategoryResponse>>, departmentId: String?, parentCategoryId: String?): SalesIQResult<Boolean> {
        response.copy(data = false).let {
            if (shouldNeedToMakeFallbackArticleCategoryCall(response).not()) {
                val salesIQResult: SalesIQResult<Boolean> = it.toSalesIQResult()
                // Without a fallback, the original error is returned, or for a success, data is
                // false, meaning nothing usable.
                return if (salesIQResult.isSuccess) salesIQResult.copy(data = false) else salesIQResult
            }
        }
        // Same department and parent as the first call; only the language changes to the default
        // articles language.
        val response = knowledgeBaseRemoteDataSource.getArticleCategories(checkNotNull(screenName), checkNotNull(appId), languageCode = commonPreferencesLocalDataSource.getDefaultLanguageForArticles(), department = departmentId, parent = parentCategoryId)
        if (response.isSuccess) {
            // The fallback flag makes the cached rows carry the default language code instead of
            // the SDK language.
            insertArticleCategories(departmentId, parentCategoryId, response.data, isDataReceivedFromFallbackHandling = true)
        }
        if (response.isSuccess) {
            // Success with true only if some fallback category has articles or children; null data
            // counts as false.
            return SalesIQResult.success(response.data?.let {
                it.any { category -> category.articlesCount > 0 || category.childrenCount > 0 }
            } ?: false)
        } else {
            // A failed fallback returns its own error, not the error from the first call.
            val salesIQResult: SalesIQResult<Boolean> = checkNotNull(response.error).toSalesIQResult()
            return if (salesIQResult.isSuccess) salesIQResult.copy(data = false) else salesIQResult
        }
    }

    /**
     * A retry is wanted only when preferences allow the default language and either the error code
     * is one of the three language codes below, or the call succeeded with an empty list or with
     * categories that all have zero articles and zero children. Other errors and a success with
     * null data give false.
     */
    private fun shouldNeedToMakeFallbackArticleCategoryCall(response : SalesIQResponse<List<ArticleCategoryResponse>>): Boolean {
        if (commonPreferencesLocalDataSource.canUseDefaultLanguageForArticles.not()) {
            return false
        }
        val errorCode = response.error?.code
        if (errorCode == SalesIQError.KnowledgeBase.LanguageNotEnabled.code
            || errorCode == SalesIQError.KnowledgeBase.UnsupportedArticleLanguageCode.code
            || errorCode == SalesIQError.KnowledgeBase.InvalidArticleLanguageId.code) {
            return true
        }
        if (response.isSuccess) {
            return response.data?.let {
                it.isEmpty() || it.any { category -> category.articlesCount > 0 || category.childrenCount > 0 }.not()
            } ?: false
        }
        return false
    }

    /**
     * Clears the cached categories for this department and parent, then inserts the new ones. They
     * are tagged with the SDK language, or with the default articles language when the data came
     * from a fallback call.
     */
    private suspend fun insertArticleCategories(departmentId: String?, parentCategoryId: String?, categories : List<ArticleCategoryResponse>?, isDataReceivedFromFallbackHandling: Boolean = false) {
        knowledgeBaseLocalDataSource.clearAndInsertArticleCategories(department = departmentId, parent = parentCategoryId, shouldNotOverrideDepartmentInArticle = !commonPreferencesLocalDataSource.isArticleCategoryClassifierEnabled, categories = categories.toRoomEntity(getLanguageCodeForArticles(isFromFallbackCall = isDataReceivedFromFallbackHandling)))
    }

    /**
     * Fetches one page of articles, retries once in the default language for plain browsing, then
     * writes the page to the cache. Success data tells whether any returned article is enabled.
     */
    override suspend fun syncArticles(
        departmentId: String?,
        categoryId: String?,
        searchQuery: String?,
        isInitialCall: Boolean,
        languageCode: String?
    ): SalesIQResult<Boolean> {
        if (screenName.isNotNull() && appId.isNotNull()) {
            // Example: department "d1", category null, search "abc" gives key "d1_abc"; null and
            // empty parts are dropped.
            val uniqueKey = getSyncKey(departmentId, categoryId, searchQuery)
            // An initial call always starts at page 1; otherwise the stored page for this key is
            // used, defaulting to 1 when none is stored.
            val nextPageNumber = if (isInitialCall) 1 else (commonPreferencesInMemoryDataSource.nextArticlesSyncPageNumbers[uniqueKey] ?: 1)
            var response = getArticlesResponseFromRemote(department = departmentId, category = categoryId, searchKey = searchQuery, page = nextPageNumber, languageCode = getLanguageCodeForArticles(languageCode))
            // Language fallback applies only to browsing; a search keeps its first answer.
            if (searchQuery.isNullOrEmpty()) {
                if (response.isSuccess.not()) {
                    // When the error is missing, a placeholder error with code -1 is passed so the
                    // code check in onArticleSyncFailure has something to test.
                    response = onArticleSyncFailure(response.error ?: SalesIQResponse.Error(errorResponse = SalesIQResponse.Error.ErrorResponse(error = SalesIQResponse.Error.ErrorResponse.Error(code = -1, message = "Error is null"))), response, department = departmentId, category = categoryId, searchKey = searchQuery, page = nextPageNumber)
                }
                if (response.isSuccess && response.data?.isEmpty() == true) {
                    // An empty successful page passes a null error, so the code check is skipped
                    // and the default-language call is made whenever preferences allow it.
                    response = onArticleSyncFailure(null, response, department = departmentId, category = categoryId, searchKey = searchQuery, page = nextPageNumber)
                }
            }
            if (response.isSuccess) {
                response.data.let {
                    // Page 1 of a browse replaces the cached slice for this department and
                    // category. Later pages and searches only add rows.
                    if (nextPageNumber == 1 && searchQuery.isNullOrEmpty()) {
                        knowledgeBaseLocalDataSource.clearAndInsertArticles(department = departmentId, parent = categoryId, shouldNotOverrideDepartmentInArticle = !commonPreferencesLocalDataSource.isArticleCategoryClassifierEnabled, articles = it.toRoomEntity())
                    } else {
                        knowledgeBaseLocalDataSource.insertArticles(articles = it.toRoomEntity())
                    }
                }
            }
            if (response.isSuccess) {
                // Example: articles with enabled [false, true] give true; [false] or [null] give
                // false.
                return SalesIQResult.success(response.data?.find { it.enabled == true } != null)
            }
            // For a failure, the error is converted; if the conversion somehow reports success,
            // data is forced to false.
            val salesIQResult: SalesIQResult<Boolean> = checkNotNull(response.error).toSalesIQResult()
            return if (salesIQResult.isSuccess) salesIQResult.copy(data = false) else salesIQResult
        } else {
            return SalesIQResult.failure(Throwable("Screen name or app Id is null"))
        }
    }

    /**
     * Returns the given response unchanged unless preferences allow the default language and the
     * error is null or one of the two language codes. Otherwise it returns a fresh call in the
     * default articles language for the same page and limit.
     */
    private suspend fun onArticleSyncFailure(error : SalesIQResponse.Error?, response : SalesIQResponse<List<SalesIQArticleResponse>>, department: String?, category: String?, searchKey: String?, page: Int = 1, limit: Int = 99, preventSyncListValidation: Boolean = false): SalesIQResponse<List<SalesIQArticleResponse>> {
        if (commonPreferencesLocalDataSource.canUseDefaultLanguageForArticles.not()) {
            return response
        }
        error?.let {
            if (it.code != SalesIQError.KnowledgeBase.LanguageNotEnabled.code && it.code != SalesIQError.KnowledgeBase.InvalidLanguageCode.code) {
                return response
            }
        }
        val fallbackCallLanguageCode = getLanguageCodeForArticles(isFromFallbackCall = true)
        return getArticlesResponseFromRemote(department, category, searchKey = searchKey, page = page, limit = limit, languageCode = fallbackCallLanguageCode, preventSyncListValidation = preventSyncListValidation)
    }

    /**
     * Article list calls use the encrypted app id and never fetch child categories recursively. A
     * null language code becomes the SDK language through getLanguageCodeForArticles.
     */
    private suspend fun getArticlesResponseFromRemote(department: String?, category: String?, searchKey: String?, page: Int = 1, limit: Int = 99, languageCode: String?, preventSyncListValidation: Boolean = false): SalesIQResponse<List<SalesIQArticleResponse>> {
        return knowledgeBaseRemoteDataSource.getArticles(screenName = checkNotNull(screenName), appId = checkNotNull(encryptedAppId), department = department, category = category, searchKey = searchKey, page = page, limit = limit, shouldRecursivelyFetchChildCategories = false, languageCode = getLanguageCodeForArticles(languageCode), preventSyncListValidation = preventSyncListValidation)
    }

    /**
     * Needs only the screen name. On remote success, a like or dislike is stored as the article's
     * rating, then the view count is incremented for any action. The result carries the remote
     * error, if any, with Unit data.
     */
    override suspend fun performAction(articleId: String?, languageCode: String?, action: ArticleAction?): SalesIQResult<Unit> {
        if (screenName.isNotNull()) {
            val response = knowledgeBaseRemoteDataSource.voteArticle(screenName = checkNotNull(screenName), articleId = articleId, articleAction = action, languageCode = getLanguageCodeForArticles(languageCode))
            if (response.isSuccess) {
                if (action == ArticleAction.Liked || action == ArticleAction.Disliked) {
                    knowledgeBaseLocalDataSource.updateRatedTyped(articleId = articleId, typed = action?.value)
                }
                knowledgeBaseLocalDataSource.incrementViewCount(articleId = articleId, articleAction = action)
            }
            return response.copy(data = Unit).toSalesIQResult()
        } else {
            return SalesIQResponse.failure<Unit>(Throwable("Screen name is null")).toSalesIQResult()
        }
    }

    /**
     * Runs the full single-article sync, including fallback and removal of disabled articles, and
     * drops the article data.
     */
    override suspend fun syncArticle(articleId: String?): SalesIQResult<Unit> {
        return syncAndGetSingleArticleResponse(articleId).copy(data = Unit).toSalesIQResult()
    }

    /**
     * Guards only the encrypted app id; callers check the screen name, and checkNotNull would
     * throw if it were null. A successful article is cached with its department preserved.
     */
    private suspend fun getArticleResponse(articleId: String?, isFromFallbackCall: Boolean = false): SalesIQResponse<SalesIQArticleResponse> {
        if (encryptedAppId.isNotNull()) {
            val response: SalesIQResponse<SalesIQArticleResponse> = knowledgeBaseRemoteDataSource.getArticle(checkNotNull(screenName), checkNotNull(encryptedAppId), articleId, languageCode = getLanguageCodeForArticles(isFromFallbackCall = isFromFallbackCall))
            if (response.isSuccess) {
                response.data.let {
                    knowledgeBaseLocalDataSource.insertArticles(listOf(it.toRoomEntity()), shouldNotOverrideDepartmentInArticle = true)
                }
            }
            return response
        } else {
            return SalesIQResponse.failure(Throwable("App Id must be non-null"))
        }
    }

    /**
     * Example: (null, false) gives the SDK language; ("fr", false) gives "fr"; any code with
     * isFromFallbackCall true gives the default articles language.
     */
    private fun getLanguageCodeForArticles(languageCode: String? = null, isFromFallbackCall: Boolean = false) : String? {
        return if (isFromFallbackCall) commonPreferencesLocalDataSource.getDefaultLanguageForArticles() else languageCode ?: commonPreferencesLocalDataSource.getSDKLanguage()
    }

    /**
     * Preference reads here and below are wrapped in runCatching, so an exception becomes a
     * failure result instead of being thrown.
     */
    override fun isArticleDepartmentClassifierEnabled(): SalesIQResult<Boolean> {
        return runCatching {
            commonPreferencesLocalDataSource.isArticleDepartmentClassifierEnabled()
        }.toSalesIQResult()
    }

    override fun isArticleCategoryClassifierEnabled(): SalesIQResult<Boolean> {
        return runCatching {
            commonPreferencesLocalDataSource.isArticleCategoryClassifierEnabled
        }.toSalesIQResult()
    }

    override fun canShowAuthorProfileInArticle(): SalesIQResult<Boolean> {
        return runCatching {
            commonPreferencesLocalDataSource.canShowAuthorProfileInArticle
        }.toSalesIQResult()
    }

    override fun canUseDefaultLanguage(): SalesIQResult<Boolean> {
        return runCatching {
            commonPreferencesLocalDataSource.canUseDefaultLanguageForArticles
        }.toSalesIQResult()
    }

    override fun getDefaultLanguageForArticles(): SalesIQResult<String> {
        return runCatching {
            commonPreferencesLocalDataSource.getDefaultLanguageForArticles()
        }.toSalesIQResult()
    }

    override fun allowLikeOrDisLikeArticle(): SalesIQResult<Boolean> {
        return runCatching {
            commonPreferencesLocalDataSource.allowLikeOrDisLikeArticle
        }.toSalesIQResult()
    }

    /**
     * Maps each emission of the local category flow to domain entities; a failed local result
     * passes through.
     */
    override fun getArticleCategories(parentCategoryId: String?, departmentId: String?, searchKey: String?): SalesIQResult<Flow<List<SalesIQResource.Category>>> {
        return knowledgeBaseLocalDataSource.getArticleCategories(parentCategoryId, departmentId, searchKey).map {
            it.map { categories -> categories.toDomainEntity() }
        }
    }

    /**
     * With fetchFromRemote false or missing identifiers, only the cache is read. Otherwise one
     * remote call is made, repeated in the default language when the same rule as the sync path
     * says so. The answer is then read back from the cache.
     */
    override suspend fun getArticleCategories(parentCategoryId: String?, departmentId: String?, fetchFromRemote: Boolean): SalesIQResult<List<ResourceCategory>> {
        if (fetchFromRemote.not() || screenName.isNull() || appId.isNull()) {
            return getArticleCategoriesIgnoringCountConstraint(parentCategoryId, departmentId)
        }
        var response = knowledgeBaseRemoteDataSource.getArticleCategories(screenName = checkNotNull(screenName), appId = checkNotNull(appId), languageCode = getLanguageCodeForArticles(), department = departmentId, parent = parentCategoryId)
        // Decided from the first response only; the second response is used whatever it contains.
        val canMakeFallbackCall = shouldNeedToMakeFallbackArticleCategoryCall(response)
        if (canMakeFallbackCall) {
            response = knowledgeBaseRemoteDataSource.getArticleCategories(screenName = checkNotNull(screenName), appId = checkNotNull(appId), languageCode = getLanguageCodeForArticles(isFromFallbackCall = true), department = departmentId, parent = parentCategoryId)
        }
        if (response.isSuccess) {
            insertArticleCategories(departmentId, parentCategoryId, response.data, canMakeFallbackCall)
        }
        // A failure is returned as an error unless its response code is 600, in which case the
        // cached categories are returned as a success.
        if (response.isSuccess.not() && response.error?.responseCode != 600) {
            return response.copy(data = response.data?.toApiEntity() ?: listOf()).toSalesIQResult()
        }
        return getArticleCategoriesIgnoringCountConstraint(parentCategoryId, departmentId)
    }

    /**
     * Takes the first emission of the local category query with its count constraint ignored; an
     * absent result becomes an empty list.
     */
    private suspend fun getArticleCategoriesIgnoringCountConstraint(parent: String?, department: String?) : SalesIQResult<List<ResourceCategory>> {
        return SalesIQResult.success(knowledgeBaseLocalDataSource.getArticleCategories(parent, department, null, shouldIgnoreCountConstraint = true).data?.firstOrNull()?.toApiEntity().orEmpty())
    }

    override fun getDepartments(): SalesIQResult<List<SalesIQResource.Department>> {
        return runCatching {
            commonPreferencesLocalDataSource.getResourceDepartments()
        }.toSalesIQResult()
    }

    /**
     * The same preference departments as getDepartments, reduced to id and name pairs.
     */
    override fun getDepartmentsForApi(): SalesIQResult<List<ResourceDepartment>> {
        return runCatching {
            commonPreferencesLocalDataSource.getResourceDepartments().map { ResourceDepartment(it.id, it.name) }
        }.toSalesIQResult()
    }

    /**
     * The limit comes from preferences with a default of 5, and results are restricted to the
     * permitted resource departments.
     */
    override fun getRecentlyViewedArticles(departmentId: String?, categoryId: String?, fetchOnlyFromChildCategories: Boolean): SalesIQResult<Flow<List<SalesIQResource.Data>>> {
        val shouldNotOverrideDepartmentInArticle = !commonPreferencesLocalDataSource.isArticleCategoryClassifierEnabled
        val permittedResourceDepartmentIds = getResourceDepartmentIds()
        val limit = checkNotNull(commonPreferencesLocalDataSource.getInt(PreferenceKey.KnowledgeBaseRecentlyViewedLimit.getValue(), 5).data).toInt()
        return knowledgeBaseLocalDataSource.getRecentlyViewedArticles(departmentId, categoryId, fetchOnlyFromChildCategories, shouldNotOverrideDepartmentInArticle, permittedResourceDepartmentIds, limit).map { articlesFlow ->
            articlesFlow.map { articles -> articles.toDomainEntity(gson) }
        }
    }

    override fun getRecentlyViewedArticlesFromSearch(): SalesIQResult<Flow<List<SalesIQResource.Data>>> {
        val permittedDepartments = getResourceDepartmentIds()
        return knowledgeBaseLocalDataSource.getRecentlyViewedArticlesFromSearch(permittedDepartments).map { articlesFlow ->
            articlesFlow.map { articles -> articles.toDomainEntity(gson) }
        }
    }

    /**
     * Filtering by department always uses the permitted department ids from preferences, alongside
     * the caller's category, search and scope flags.
     */
    override fun getArticles(categoryId: String?, departmentId: String?, searchKey: String?, shouldIgnoreCategoryCheck: Boolean, shouldSearchFromAll: Boolean): SalesIQResult<Flow<List<SalesIQResource.Data>>> {
        return knowledgeBaseLocalDataSource.getArticles(categoryId, departmentId, searchKey, shouldIgnoreCategoryCheck, shouldSearchFromAll, getResourceDepartmentIds()).map { articlesFlow ->
            articlesFlow.map { articles -> articles.toDomainEntity(gson) }
        }
    }

    /**
     * Passes exceptionalIds and the search key to the local query, limited to permitted
     * departments.
     */
    override fun getRelatedArticles(exceptionalIds: List<String>, searchKey: String?): SalesIQResult<Flow<List<SalesIQResource.Data>>> {
        return knowledgeBaseLocalDataSource.getRelatedArticles(exceptionalIds, searchKey, getResourceDepartmentIds()).map { flow ->
            flow.map { articles -> articles.toDomainEntity(gson) }
        }
    }

    /**
     * Emits the cached article mapped with gson; the flow follows later updates to that row.
     */
    override fun getArticle(articleId: String): SalesIQResult<Flow<SalesIQResource.Data>> {
        return knowledgeBaseLocalDataSource.getArticle(articleId).map { articleFlow ->
            articleFlow.map { article -> article.toDomainEntity(gson) }
        }
    }

    /**
     * Syncs the article first, which can delete it when it is disabled or invalid. Then it returns
     * the cached row only if checkArticleExists reports true. Otherwise the sync's error is
     * returned with null data.
     */
    override suspend fun getArticleForApi(articleId: String?, fetchWithDefaultLanguageIfArticlesNotExists: Boolean): SalesIQResult<Resource> {
        val response = syncAndGetSingleArticleResponse(articleId)
        return if (checkArticleExists(articleId, fetchFromRemoteIfNotExist = false).data == true) {
            return SalesIQResult.success(knowledgeBaseLocalDataSource.getArticle(articleId).data?.firstOrNull()?.toApiEntity(gson))
        } else {
            response.copy(data = null).toSalesIQResult()
        }
    }

    /**
     * Fetches one article, retries in the default language on four error codes, deletes it locally
     * when disabled or invalid, and reports a success that is not enabled as a failure.
     */
    private suspend fun syncAndGetSingleArticleResponse(articleId: String?): SalesIQResponse<SalesIQArticleResponse> {
        var response: SalesIQResponse<SalesIQArticleResponse>
        if (screenName.isNotNull() && encryptedAppId.isNotNull()) {
            response = getArticleResponse(articleId)
            if (response.isSuccess.not()) {
                if (commonPreferencesLocalDataSource.canUseDefaultLanguageForArticles) {
                    val errorCode = response.error?.code
                    if (errorCode == SalesIQError.KnowledgeBase.LanguageNotEnabled.code || errorCode == SalesIQError.KnowledgeBase.UnsupportedArticleLanguageCode.code || errorCode == SalesIQError.KnowledgeBase.InvalidResource.code || errorCode == SalesIQError.KnowledgeBase.InvalidArticleLanguageId.code) {
                        // The retry replaces the response, so a failed retry's error is what
                        // callers see.
                        response = getArticleResponse(articleId, isFromFallbackCall = true)
                    }
                }
            } else {
                response.data?.let { it.toRoomEntity()?.let { knowledgeBaseLocalDataSource.insertArticles(listOf(it), shouldNotOverrideDepartmentInArticle = true) } }
            }
        } else {
            return SalesIQResponse.failure<SalesIQArticleResponse>(Throwable("Screen name is null"))
        }
        // Disabled or no longer existing articles are removed from the local cache
        if (response.data?.enabled == false || response.error?.code == SalesIQError.KnowledgeBase.InvalidResource.code) {
            commonPreferencesInMemoryDataSource.articleIdsSyncCompletionList.remove(articleId)
            knowledgeBaseLocalDataSource.deleteArticle(articleId)
        }
        // Example: a success with enabled false or null becomes a failure with response code 400
        // and the InvalidResource code.
        if (response.isSuccess && response.data?.enabled != true) {
            return SalesIQResponse.failure(SalesIQResponse.Error(responseCode = 400, errorResponse = SalesIQResponse.Error.ErrorResponse(error = SalesIQResponse.Error.ErrorResponse.Error(code = SalesIQError.KnowledgeBase.InvalidResource.code, message = "Article unavailable")), cause = Throwable("Article unavailable")))
        }
        return response
    }

    override fun getSingleForApi(articleId: String): SalesIQResult<Flow<Resource?>> {
        return knowledgeBaseLocalDataSource.getArticle(articleId).map { articleFlow ->
            articleFlow.map { article -> article?.toApiEntity(gson) }
        }
    }

    /**
     * Looks in the cache first and calls the remote service only when the article is missing,
     * retrying in the default language on three error codes. A cached article is refreshed through
     * syncArticle instead. The result is true only for an enabled article.
     */
    override suspend fun checkArticleExists(articleId: String?, fetchFromRemoteIfNotExist : Boolean): SalesIQResult<Boolean> {
        var articleElementFromDatabase = knowledgeBaseLocalDataSource.getArticle(articleId).data?.firstOrNull()
        var response: SalesIQResponse<SalesIQArticleResponse>? = null
        if (screenName.isNotNull() && encryptedAppId.isNotNull() && articleElementFromDatabase.isNull()) {
            response = knowledgeBaseRemoteDataSource.getArticle(screenName = checkNotNull(screenName), appId = checkNotNull(encryptedAppId), articleId = articleId, languageCode = getLanguageCodeForArticles())
            if (response.isSuccess) {
                // The fetched article is converted once and used both for the cache insert and for
                // the enabled check below.
                articleElementFromDatabase = response.data.toRoomEntity()
                knowledgeBaseLocalDataSource.insertArticles(listOf(articleElementFromDatabase))
            }
            if (response.isSuccess.not() && commonPreferencesLocalDataSource.canUseDefaultLanguageForArticles) {
                val errorCode = response.error?.code
                if (errorCode == SalesIQError.KnowledgeBase.LanguageNotEnabled.code || errorCode == SalesIQError.KnowledgeBase.InvalidResource.code || errorCode == SalesIQError.KnowledgeBase.InvalidLanguageCode.code) {
                    response = knowledgeBaseRemoteDataSource.getArticle(screenName = checkNotNull(screenName), appId = checkNotNull(encryptedAppId), articleId = articleId, languageCode = getLanguageCodeForArticles(isFromFallbackCall = true))
                    if (response.isSuccess) {
                        articleElementFromDatabase = response.data.toRoomEntity()
                        knowledgeBaseLocalDataSource.insertArticles(listOf(articleElementFromDatabase))
                    }
                }
            }
        } else if (encryptedAppId.isNotNull()) {
            // Already cached, refresh it from remote
            syncArticle(articleId)
        }
        // Not found: the remote error, or success with false, is returned when a remote call was
        // made; otherwise identifiers were missing and a plain failure is returned.
        if (articleElementFromDatabase.isNull()) {
            response?.let {
                return it.copy(data = false).toSalesIQResult()
            }
            return SalesIQResult.failure(Throwable("App Id may be null"))
        }
        // A disabled or unknown enabled state becomes a failure with code 1001.
        return if (articleElementFromDatabase?.enabled == true) SalesIQResult.success(true) else SalesIQResult.failure(SalesIQResult.Error(message = "Article not enabled", code = 1001, cause = Throwable("Article not enabled")))
    }

    /**
     * Caller-driven paging that adds rows to the cache without clearing any slice. It uses the
     * same default-language fallback as syncArticles for non-search calls. The returned list is
     * read back from the cache by the ids the server sent.
     */
    override suspend fun getArticlesFromRemote(departmentId: String?, categoryId: String?, searchKey: String?, page: Int, limit: Int, includeChildCategoryResources: Boolean): SalesIQResult<List<Resource>> {
        if (screenName.isNotNull() && encryptedAppId.isNotNull()) {
            var response = knowledgeBaseRemoteDataSource.getArticles(screenName = checkNotNull(screenName), appId = checkNotNull(encryptedAppId), department = departmentId, category = categoryId, searchKey = searchKey, page = page, limit = limit, shouldRecursivelyFetchChildCategories = includeChildCategoryResources, languageCode = getLanguageCodeForArticles(), preventSyncListValidation = true)
            if (searchKey.isNullOrEmpty()) {
                if (response.isSuccess.not()) {
                    response = onArticleSyncFailure(response.error ?: SalesIQResponse.Error(errorResponse = SalesIQResponse.Error.ErrorResponse(error = SalesIQResponse.Error.ErrorResponse.Error(code = -1, message = "Error is null"))), response, departmentId, categoryId, searchKey, page, limit, true)
                }
                if (response.isSuccess && response.data?.isEmpty() == true) {
                    // On an empty success the error is null, so the fallback runs whenever
                    // preferences allow the default language.
                    response = onArticleSyncFailure(response.error, response, departmentId, categoryId, searchKey, page, limit, true)
                }
            }
            if (response.isSuccess) {
                knowledgeBaseLocalDataSource.insertArticles(response.data.toRoomEntity())
            }
            val articleIds = response.data?.map { it.id } ?: listOf()
            return if (response.isSuccess) {
                // Reading back by id returns the cached rows after insertion, not the raw response
                // objects.
                SalesIQResult.success(knowledgeBaseLocalDataSource.getArticles(articleIds).data?.toApiEntity(gson).orEmpty())
            } else {
                response.copy(data = response.data?.toRoomEntity()?.toApiEntity(gson) ?: listOf()).toSalesIQResult()
            }
        } else {
            return SalesIQResult.failure(SalesIQResult.Error(message = "Screen name or app Id is null", code = -1))
        }
    }

    /**
     * The entry point for the older article model; it makes no language fallback. Any non-null
     * data is cached, whether or not the call succeeded.
     */
    override suspend fun getArticlesFromRemoteForOldApi(departmentId: String?, categoryId: String?, searchKey: String?, page: Int, limit: Int): SalesIQResult<List<SalesIQArticle>> {
        if (screenName.isNotNull() && encryptedAppId.isNotNull()) {
            val response = knowledgeBaseRemoteDataSource.getArticles(screenName = checkNotNull(screenName), appId = checkNotNull(encryptedAppId), department = departmentId, category = categoryId, searchKey = searchKey, page = page, limit = limit, languageCode = getLanguageCodeForArticles(), preventSyncListValidation = true)
            response.data?.toRoomEntity()?.let {
                knowledgeBaseLocalDataSource.insertArticles(it)
            }
            val articleIds = response.data?.map { it.id } ?: listOf()
            return if (response.isSuccess) {
                SalesIQResult.success(knowledgeBaseLocalDataSource.getArticles(articleIds).data?.toOldApiEntity().orEmpty())
            } else {
                response.copy(data = response.data?.toRoomEntity()?.toOldApiEntity() ?: listOf()).toSalesIQResult()
            }
        } else {
            return SalesIQResult.failure(SalesIQResult.Error(message = "Screen name or app Id is null", code = -1))
        }
    }

    /**
     * Stamps the article with the server time from LDChatConfig, not the device clock.
     */
    override suspend fun updateLastViewedTime(articleId: String?) : SalesIQResult<Unit> {
        return knowledgeBaseLocalDataSource.updateLastViewedTime(articleId, LDChatConfig.getServerTime())
    }

    override suspend fun updateRecentlyViewedTimeInSearch(articleId: String?) : SalesIQResult<Unit> {
        return knowledgeBaseLocalDataSource.updateRecentlyViewedTimeInSearch(articleId, LDChatConfig.getServerTime())
    }

    /**
     * In-memory page numbers and sync lists are cleared before the stored articles and categories.
     */
    override suspend fun clearAllArticlesAndCategories(): SalesIQResult<Unit> {
        commonPreferencesInMemoryDataSource.clearArticleAndCategoriesData()
        return knowledgeBaseLocalDataSource.clearAllArticlesAndCategories()
    }

    /**
     * The key used for next-page lookups in syncArticles.
     */
    private fun getSyncKey(department: String?, category: String?, searchKey: String? = null): String =
        listOf(department, category, searchKey).filter { it.isNullOrEmpty().not() }.joinToString(separator = "_")

    /**
     * Ids of the departments configured in preferences, used to filter every article list read
     * from the cache.
     */
    private fun getResourceDepartmentIds() = commonPreferencesLocalDataSource.getResourceDepartments().map { it.id }

    companion object {

        /**
         * The single shared instance, created on the first getInstance call.
         */
        private var instance : ArticlesRepository? = null
        private val lock : Any = Any()

        /**
         * Creation happens under the lock, so concurrent first calls build one instance. The
         * application passed on later calls is ignored.
         */
        fun getInstance(application: Application) =  synchronized(lock) {
            instance ?: run {
                ArticlesRepository(application).also { instance = it }
            }
        }
    }
}
