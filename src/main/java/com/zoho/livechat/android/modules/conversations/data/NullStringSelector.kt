package com.zoho.livechat.android.modules.conversations.data

internal object NullStringSelector : (Pair<*, String>) -> CharSequence {
    override fun invoke(it: Pair<*, String>) = it.second
}
