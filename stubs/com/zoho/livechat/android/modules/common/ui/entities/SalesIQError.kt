package com.zoho.livechat.android.modules.common.ui.entities

/**
 * Stand-in for the chat SDK's SalesIQError (the SDK is not served by any registry): error codes
 * that the server sends. The SDK's numbers are not known here; these are the stand-in server's.
 */
sealed class SalesIQError(val code: Int) {

    sealed class KnowledgeBase(code: Int) : SalesIQError(code) {
        object LanguageNotEnabled : KnowledgeBase(1101)
        object UnsupportedArticleLanguageCode : KnowledgeBase(1102)
        object InvalidArticleLanguageId : KnowledgeBase(1103)
        object InvalidLanguageCode : KnowledgeBase(1104)
        object InvalidResource : KnowledgeBase(1105)
    }
}
