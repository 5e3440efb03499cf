package com.zoho.livechat.android.modules.knowledgebase.ui.entities

/**
 * Stand-in for the chat SDK's public ResourceCategory (the SDK is not served by any registry).
 */
data class ResourceCategory(val id: String, val name: String?)
