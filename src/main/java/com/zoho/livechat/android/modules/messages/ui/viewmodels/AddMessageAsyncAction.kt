package com.zoho.livechat.android.modules.messages.ui.viewmodels

/**
 * Default no-op callback for addMessageAsync.
 */
internal val addMessageAsyncAction: () -> Unit = {}
