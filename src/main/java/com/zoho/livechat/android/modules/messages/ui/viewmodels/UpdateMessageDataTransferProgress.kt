/*
 * Publishes the progress list to the transfer-progress state flow, which ignores a list equal to
 * the current one.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress

internal suspend fun ChatViewModel.updateMessageDataTransferProgress(
    messageProgressList: List<MessageProgress>
) {
    messageDataTransferProgressMutableStateFlow.value = messageProgressList
}
