// Stand-in for the chat SDK's use case that follows a chat's messages, of one type if given (the SDK is
// not served by any registry), over the in-memory MessagesRepository.
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.flow.Flow

class GetMessagesUseCase(private val messagesRepository: MessagesRepository) {
    suspend operator fun invoke(conversationId: String?, chatId: String?, type: Message.Type? = null): SalesIQResult<Flow<List<Message>>> =
        SalesIQResult.success(messagesRepository.getMessages(conversationId, chatId, type))
}
