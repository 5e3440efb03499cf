/*
 * Adds synced messages to the chat, either all at once with a simulated typing pause for each
 * message, or one by one when no typing delay is given.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.delay

internal class SyncMessagesAsyncBlock(
    private val typingDelayInSeconds: Long?,
    private val viewModel: ChatViewModel,
    private val messages: List<Message>,
    ) {
    suspend operator fun invoke() {
        if (typingDelayInSeconds != null) {
            viewModel.addMessagesUseCase(messages, true)
            for (message in messages) {
                viewModel.updateMessageTypingStatusUseCase(message.id, true)
                // A message's own typing delay overrides the default, and seconds become
                // milliseconds, so 2 gives a 2000 ms pause.
                delay(
                    (message.meta?.typingDelay ?: typingDelayInSeconds) * 1000
                )
                viewModel.updateMessageTypingStatusUseCase(message.id, false)
            }
        } else {
            for (message in messages) {
                viewModel.addMessage(message)
            }
        }
    }
}
