package com.zoho.livechat.android.modules.knowledgebase.domain.entities

/**
 * Stand-in for the chat SDK's SalesIQResource (the SDK is not served by any registry): the
 * knowledge-base items that the screens show.
 */
sealed class SalesIQResource {

    data class Category(val id: String, val name: String?) : SalesIQResource()

    data class Data(val id: String, val title: String?, val enabled: Boolean?) : SalesIQResource()

    data class Department(val id: String, val name: String?) : SalesIQResource()
}
