/*
 * Returns a pair's String second element as a CharSequence, the shape joinToString takes as a
 * transform.
 */
package com.zoho.livechat.android.modules.conversations.data

internal object PairSecondSelector : (Pair<*, String>) -> CharSequence {
    override fun invoke(it: Pair<*, String>) = it.second
}
