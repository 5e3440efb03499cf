// Stand-in for the chat SDK's in-memory cache (the SDK is not served by any registry).
package com.zoho.livechat.android.utils

import android.net.Uri
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job

object SalesIQCache {
    /** Running sends with a file, keyed "chatId_messageId", so that they can be cancelled. */
    @JvmField
    val uploadJobs: MutableMap<String, Job> = ConcurrentHashMap()

    @JvmField
    var cameraimageuri: Uri? = null

    @JvmField
    var currentSalesIQFormMessage: Message? = null
}
