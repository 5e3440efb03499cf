/*
 * After a half-second wait, passes the trimmed query to handleQueryTextChange only when it is
 * null, empty, or at least minimumCharacterSizeLimit characters; shorter queries are ignored.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.fragments

import com.zoho.salesiqembed.ktx.orZero
import kotlinx.coroutines.delay

internal suspend fun ArticlesFragment.onQueryTextChangeDelayed(text: String?) {
    // Debounce typing before running the search
    delay(500L)
    val trimmedText = text?.trim()?.toString()
    if (trimmedText.isNullOrEmpty()) {
        handleQueryTextChange(trimmedText)
    } else if (trimmedText.length.orZero() >= minimumCharacterSizeLimit) {
        handleQueryTextChange(trimmedText)
    }
}
