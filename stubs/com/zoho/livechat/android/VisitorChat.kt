// Stand-in for the chat SDK's public chat object (the SDK is not served by any registry), which the
// start-chat callback receives.
package com.zoho.livechat.android

class VisitorChat(val chatID: String?)
