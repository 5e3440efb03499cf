package com.zoho.livechat.android.modules.conversations.data

import com.zoho.livechat.android.modules.conversations.data.remote.ConversationsRemoteDataSource

internal object ConversationsRemoteDataSourceProvider :
    () -> ConversationsRemoteDataSource {
    override fun invoke(): ConversationsRemoteDataSource = ConversationsRemoteDataSource.instance
}
