package com.zoho.livechat.android.modules.conversations.data.remote

/**
 * Stand-in for the chat SDK's ConversationsRemoteDataSource (the SDK is not served by any
 * registry); these pieces only reach its single instance.
 */
class ConversationsRemoteDataSource private constructor() {

    companion object {
        val instance: ConversationsRemoteDataSource by lazy { ConversationsRemoteDataSource() }
    }
}
