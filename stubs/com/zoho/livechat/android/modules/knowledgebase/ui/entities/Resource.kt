package com.zoho.livechat.android.modules.knowledgebase.ui.entities

/**
 * Stand-in for the chat SDK's public Resource (the SDK is not served by any registry): an article.
 */
data class Resource(val id: String, val title: String?)
