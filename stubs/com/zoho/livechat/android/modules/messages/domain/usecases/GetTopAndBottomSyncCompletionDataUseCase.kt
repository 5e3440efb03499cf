// Stand-in for the chat SDK's use case that reads a chat's stored transcript sync flags (the SDK is not
// served by any registry), over the in-memory MessagesRepository.
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData

class GetTopAndBottomSyncCompletionDataUseCase(private val messagesRepository: MessagesRepository) {
    suspend operator fun invoke(chatId: String): SalesIQResult<MessageSyncData?> = SalesIQResult.success(messagesRepository.getSyncData(chatId))
}
