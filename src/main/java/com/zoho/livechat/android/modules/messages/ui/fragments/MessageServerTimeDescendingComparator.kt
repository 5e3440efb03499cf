/*
 * Sorts messages newest server time first by swapping the compareValues arguments, so null
 * messages or null server times go last.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.util.Comparator
import kotlin.comparisons.compareValues

class MessageServerTimeDescendingComparator : Comparator<Message?> {
    override fun compare(a: Message?, b: Message?): Int = compareValues(b?.serverTime, a?.serverTime)
}
