/*
 * Reports a successful transcript sync with true, then copies the sync data's paging flags into
 * the view model's state.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.salesiqembed.ktx.orFalse

internal class SyncMessagesTranscriptSuccessBlock(
    private val onComplete: ((Boolean) -> Unit)?,
    private val viewModel: ChatViewModel,
    private val messageSyncData: MessageSyncData,
) {
    operator fun invoke() {
        onComplete?.invoke(true)
        // Null flags become false, and copy keeps the other fields of the current state.
        viewModel.messagesSyncDataMutableStateFlow.value = viewModel.messagesSyncDataMutableStateFlow.value.copy(
            hasMoreMessages = messageSyncData.hasMoreDataAvailableAtBottom.orFalse(),
            isAllMessagesReceivedFromTop = messageSyncData.isAllMessagesReceivedFromTop.orFalse()
        )
    }
}
