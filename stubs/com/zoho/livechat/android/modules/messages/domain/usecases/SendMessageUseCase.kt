// Stand-in for the chat SDK's use case that sends a message (the SDK is not served by any registry), over
// the in-memory MessagesRepository.
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.io.File

class SendMessageUseCase(private val messagesRepository: MessagesRepository) {
    suspend operator fun invoke(
        acknowledgementKey: String?,
        chatId: String,
        visitorId: String,
        clientMessageId: String,
        respondedMessageUId: String?,
        message: String?,
        messageType: Message.Type,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        respondedMessage: Message.RespondedMessage?,
        files: List<File>?,
        isEdit: Boolean,
        isReply: Boolean
    ): SalesIQResult<Unit> = messagesRepository.sendMessage(
        acknowledgementKey, chatId, visitorId, clientMessageId, respondedMessageUId, message, messageType, attachment, extras, files, isEdit, isReply
    )
}
