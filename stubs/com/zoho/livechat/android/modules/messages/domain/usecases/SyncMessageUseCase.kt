// Stand-in for the chat SDK's use case that stores one message (the SDK is not served by any registry),
// over the in-memory MessagesRepository. A message added after others records the previous one's time.
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class SyncMessageUseCase(private val messagesRepository: MessagesRepository) {
    suspend operator fun invoke(message: Message, addPreviousMessageTime: Boolean): SalesIQResult<Unit> {
        val previousTime = messagesRepository.getMessages(message.chatId).lastOrNull { it.id != message.id }?.serverTime
        messagesRepository.syncMessage(if (addPreviousMessageTime && previousTime != null) message.copy(previousMessageTime = previousTime) else message)
        return SalesIQResult.success(Unit)
    }
}
