/*
 * Joins the given log lines into one text file named with the server time and sends it into the
 * chat as a file message through the view model. Any failure along the way is caught and logged,
 * so nothing is sent and no exception leaves the block.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.UploadFileType
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isNotNull

internal class SendLogBlock(
    private val logs: ArrayList<String>,
    private val viewModel: ChatViewModel,
    private val acknowledgementKey: String,
    private val chatId: String,
    private val encryptedConversationId: String
) {
    suspend operator fun invoke() {
        try {
            // The same server time names the file and becomes the client message id, which ties
            // the upload to its file.
            val messageTime = LDChatConfig.getServerTime()
            val stringBuilder = StringBuilder()
            for (log in logs) {
                // Lines are appended with no separator between them.
                stringBuilder.append(log)
            }
            val fileName =
                MobilistenInitProvider.application()?.getString(R.string.app_logs_txt_file_name)
                    ?: "app_logs.txt"
            val file = viewModel.writeStringToFile(
                stringBuilder, ImageUtils.getFileName(
                    fileName,
                    messageTime
                )
            )
            // Sends only when there was some log text and the written file exists and is
            // non-empty, so an empty log list sends nothing.
            if (stringBuilder.isNotEmpty() && file.isNotNull() && file.length() > 0) {
                val fileSize = file.length()
                viewModel.sendMessage(
                    acknowledgementKey = acknowledgementKey,
                    chatId = chatId,
                    visitorId = encryptedConversationId,
                    message = null,
                    messageType = Message.Type.File,
                    clientMessageId = messageTime.toString(),
                    attachment = Message.Attachment(
                        type = "text/plain",
                        file_size_formatted = fileSize,
                        name = fileName,
                        content_type = "text/plain"
                    ),
                    extras = Message.Extras(
                        resourcePath = file.absolutePath,
                        originalFileName = file.name,
                        fileSize = fileSize,
                        uploadFileType = UploadFileType.AppLogs,
                    ),
                    file = file
                )
            }
        } catch (th: Throwable) {
            // Catching Throwable means even errors from writing or sending are only logged.
            LiveChatUtil.log(th)
        }
    }
}
