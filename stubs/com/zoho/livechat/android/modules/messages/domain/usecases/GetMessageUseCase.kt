// Stand-in for the chat SDK's use case that gives a chat's first or last message (the SDK is not served
// by any registry), over the in-memory MessagesRepository.
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class GetMessageUseCase(private val messagesRepository: MessagesRepository) {
    suspend operator fun invoke(conversationId: String, chatId: String, position: Message.Position): SalesIQResult<Message?> =
        messagesRepository.getMessages(chatId).let { SalesIQResult.success(if (position == Message.Position.Top) it.firstOrNull() else it.lastOrNull()) }
}
