/*
 * Publishes each emitted message list to the view model's messages state. It also launches a check
 * that resets reply or edit state when the targeted message has been deleted.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects message lists and updates ViewModel state.
 */
internal class MessagesFlowCollector<T>(
    private val scope: CoroutineScope,
    private val model: ChatViewModel
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        val messages = value as List<Message>

        // The check is launched in scope, so emit does not wait for it, and it may finish after
        // the list is published.
        scope.launch {
            val message = messages.find {
                it.uniqueID == model.replyMessageUId.value ||
                        it.uniqueID == model.currentEditMessage.value?.uniqueID
            }

            if (message?.isDeleted == true) {
                model.resetMessageActionState()
            }
        }

        model.messagesMutableStateFlow.value = messages

        // This is set once, on the first emission after the initial transcript call completes.
        if (model.isInitialTranscriptCallCompleted && !model.isMessagesReceivedAfterFirstApi) {
            model.isMessagesReceivedAfterFirstApi = true
        }
    }
}
