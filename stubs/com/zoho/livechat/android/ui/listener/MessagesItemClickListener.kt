package com.zoho.livechat.android.ui.listener

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import java.io.File

/**
 * Stand-in for the chat SDK's message click callbacks (the SDK is not served by any registry): the
 * calls the message rows make.
 */
interface MessagesItemClickListener {
    fun onMessageLongClick(message: Message?)
    fun onRepliedBackgroundClick(message: Message)
    fun onFileClick(file: File)
    fun onCancelIconClick(chatId: String, messageId: String)
    fun onRetry(message: Message)
    fun onRatingIconClick(message: Message)
    fun onBotFileUploadCardClick(message: Message)
    fun onBotCardImageClick(message: Message?)
}
