package com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper

import com.google.gson.Gson
import com.zoho.livechat.android.models.SalesIQArticle
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.SalesIQArticleResponse
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource

/*
 * Stand-in for the chat SDK's article mappers (the SDK is not served by any registry). The stand-in
 * entities hold no JSON columns, so gson is not needed to read them.
 */

fun SalesIQArticleResponse?.toRoomEntity(): ArticleEntity? =
    this?.id?.let { ArticleEntity(it, title, departmentId, categoryId, enabled) }

fun List<SalesIQArticleResponse>?.toRoomEntity(): List<ArticleEntity> = orEmpty().mapNotNull { it.toRoomEntity() }

/**
 * A missing article maps to an empty, not enabled one, which the screens treat as gone.
 */
fun ArticleEntity?.toDomainEntity(gson: Gson): SalesIQResource.Data =
    SalesIQResource.Data(this?.id.orEmpty(), this?.title, this?.enabled)

fun List<ArticleEntity>.toDomainEntity(gson: Gson, isRelatedArticles: Boolean = false): List<SalesIQResource.Data> =
    map { it.toDomainEntity(gson) }

fun ArticleEntity.toApiEntity(gson: Gson): Resource = Resource(id, title)

fun List<ArticleEntity>.toApiEntity(gson: Gson): List<Resource> = map { it.toApiEntity(gson) }

fun List<ArticleEntity>.toOldApiEntity(): List<SalesIQArticle> = map { SalesIQArticle(it.id, it.title) }
