// Stand-in for the chat SDK's use case that sends several pending messages as one (the SDK is not served
// by any registry), over the in-memory MessagesRepository: the first keeps the joined text, the others go.
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class SendAllMessageAsSingleMessageUseCase(private val messagesRepository: MessagesRepository) {
    suspend operator fun invoke(acknowledgementKey: String?, chatId: String, visitorId: String, messages: List<Message>): SalesIQResult<Unit> {
        val first = messages.firstOrNull() ?: return SalesIQResult.success(Unit)
        val others = messages.drop(1).map { it.id }
        messagesRepository.deleteMessages { it.chatId == chatId && it.id in others }
        return messagesRepository.sendMessage(
            acknowledgementKey, chatId, visitorId, first.id, null, messages.mapNotNull { it.content }.joinToString("\n"),
            first.messageType ?: Message.Type.Text, null, null, null, isEdit = false, isReply = false
        )
    }
}
