package com.zoho.livechat.android.modules.common.ui.entities

import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.result.SalesIQResult

/**
 * Stand-in for the chat SDK's SalesIQError (the SDK is not served by any registry): error codes
 * that the server sends, and the text shown for them. The SDK's numbers are not known here; these
 * are the stand-in server's. getErrorData maps a result error onto the known errors of a module.
 */
sealed class SalesIQError(val code: Int) {

    open val stringResourceId: Int get() = R.string.mobilisten_general_failure_error

    enum class Module { Messages, Conversations }

    sealed class KnowledgeBase(code: Int) : SalesIQError(code) {
        object LanguageNotEnabled : KnowledgeBase(1101)
        object UnsupportedArticleLanguageCode : KnowledgeBase(1102)
        object InvalidArticleLanguageId : KnowledgeBase(1103)
        object InvalidLanguageCode : KnowledgeBase(1104)
        object InvalidResource : KnowledgeBase(1105)
    }

    sealed class Messages(code: Int) : SalesIQError(code) {
        object MessageAlreadyDelivered : Messages(1201)
        object MessageSendingFailed : Messages(1202)
        object NoConversationDetailsFoundForGivenId : Messages(1203)
    }

    sealed class Conversations(code: Int) : SalesIQError(code) {
        object LeaveAsMissedConversationEmbedOnline : Conversations(1301)
    }

    /** An error with no entry in its module. */
    object Unknown : SalesIQError(-1)

    companion object {
        fun getErrorData(error: SalesIQResult.Error, module: Module): SalesIQError {
            val known = when (module) {
                Module.Messages -> listOf(Messages.MessageAlreadyDelivered, Messages.MessageSendingFailed, Messages.NoConversationDetailsFoundForGivenId)
                Module.Conversations -> listOf(Conversations.LeaveAsMissedConversationEmbedOnline)
            }
            return known.firstOrNull { it.code == error.code } ?: Unknown
        }
    }
}
