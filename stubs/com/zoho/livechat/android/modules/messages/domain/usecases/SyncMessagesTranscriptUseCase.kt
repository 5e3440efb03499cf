package com.zoho.livechat.android.modules.messages.domain.usecases

/**
 * Stand-in for the chat SDK's SyncMessagesTranscriptUseCase (the SDK is not served by any
 * registry); these pieces only name its sync types.
 */
class SyncMessagesTranscriptUseCase {

    enum class MessageSyncType {
        Reconnection
    }
}
