package com.zoho.livechat.android.modules.knowledgebase.data.repository.mapper

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleCategoryResponse
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceCategory

/*
 * Stand-in for the chat SDK's category mappers (the SDK is not served by any registry).
 */

fun List<ArticleCategoryResponse>?.toRoomEntity(languageCode: String?): List<ArticleCategoryEntity> =
    orEmpty().mapNotNull { category ->
        category.id?.let { ArticleCategoryEntity(it, category.name, category.departmentId, category.parentCategoryId, category.articlesCount, category.childrenCount, languageCode) }
    }

fun List<ArticleCategoryEntity>.toDomainEntity(): List<SalesIQResource.Category> = map { SalesIQResource.Category(it.id, it.name) }

@JvmName("toApiEntityFromEntities")
fun List<ArticleCategoryEntity>.toApiEntity(): List<ResourceCategory> = map { ResourceCategory(it.id, it.name) }

@JvmName("toApiEntityFromResponses")
fun List<ArticleCategoryResponse>.toApiEntity(): List<ResourceCategory> = toRoomEntity(null).toApiEntity()
