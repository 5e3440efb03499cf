/*
 * Holds process-wide state for trigger requests: a flag for a running trigger call, an optional
 * custom acknowledgement key, and waiting-chat details kept per acknowledgement key in a
 * concurrent map. The add, remove and get calls each map a null key to one shared default entry.
 * Callers that pass no key therefore read and overwrite the same slot.
 */
package com.zoho.livechat.android.modules.uts.ui.helpers

import com.zoho.livechat.android.modules.conversations.data.local.WaitingChatDetails
import java.util.concurrent.ConcurrentHashMap

object UtsHelper {

    private const val DEFAULT_TRIGGER_WAITING_CHAT_DETAILS = "default_trigger_waiting_chat_details"
    /**
     * Ten seconds, expressed in milliseconds.
     */
    const val BOT_TRIGGER_WAITING_TIMEOUT: Long = 10L * 1000L

    private val triggerWaitingChatDetailsMap: ConcurrentHashMap<String, WaitingChatDetails> by lazy {
        ConcurrentHashMap()
    }

    @JvmStatic
    var isTriggerApiInProgress = false

    @JvmStatic
    var customAcknowledgementKey: String? = null

    @JvmStatic
    fun addWaitingChatDetails(
        acknowledgementKey: String?,
        waitingChatDetails: WaitingChatDetails
    ) {
        triggerWaitingChatDetailsMap[acknowledgementKey.orDefaultKey()] = waitingChatDetails
    }

    @JvmStatic
    fun removeWaitingChatDetails(acknowledgementKey: String?) {
        triggerWaitingChatDetailsMap.remove(acknowledgementKey.orDefaultKey())
    }

    @JvmStatic
    @JvmOverloads
    fun getWaitingChatDetails(
        acknowledgementKey: String? = null
    ): WaitingChatDetails? {
        return triggerWaitingChatDetailsMap[acknowledgementKey.orDefaultKey()]
    }

    private fun String?.orDefaultKey(): String {
        return this ?: DEFAULT_TRIGGER_WAITING_CHAT_DETAILS
    }
}
