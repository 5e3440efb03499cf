// Stand-in for the chat SDK's translation-consent request (the SDK is not served by any registry): the
// answer is kept in memory instead of being sent.
package com.zoho.livechat.android.api

class GDPRTranslationConsent(private val visitorId: String?, private val language: String?, private val accepted: Boolean) {
    fun request() {
        visitorId?.let { answers[it] = accepted }
    }

    companion object {
        private val answers = mutableMapOf<String, Boolean>()
    }
}
