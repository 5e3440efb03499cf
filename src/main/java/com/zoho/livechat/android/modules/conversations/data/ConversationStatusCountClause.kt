/*
 * Turns a status code into an SQL condition with one bound placeholder.
 */
package com.zoho.livechat.android.modules.conversations.data

internal object ConversationStatusCountClause : (Int) -> CharSequence {
    override fun invoke(status: Int): CharSequence = when (status) {
        // For status 1 or 5, rows with that status and a non-null VISITORID still match.
        1, 5 -> "(STATUS != ? OR (STATUS == '$status' AND VISITORID IS NOT NULL))"
        else -> "STATUS != ? "
    }
}
