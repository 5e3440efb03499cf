/*
 * Reports a failed transcript sync by calling the optional callback with false.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

internal class SyncMessagesTranscriptFailureBlock(private val onComplete: ((Boolean) -> Unit)?) {
    operator fun invoke() {
        onComplete?.invoke(false)
    }
}
