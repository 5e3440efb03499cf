package com.zoho.livechat.android.modules.knowledgebase.domain.entities

/**
 * Stand-in for the chat SDK's ArticleAction (the SDK is not served by any registry): a visitor's
 * vote on an article.
 */
enum class ArticleAction(val value: String) {
    Liked("liked"),
    Disliked("disliked")
}
