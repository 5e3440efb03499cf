package com.zoho.livechat.android.utils

/**
 * Stand-in for the chat SDK's attachment downloader (the SDK is not served by any registry): it
 * keeps in memory which messages are downloading; nothing goes to the network.
 */
class FileDownloader private constructor() {

    private val downloads = mutableMapOf<String, String?>()

    fun isAlreadyDownloading(messageId: String): Boolean = downloads.containsKey(messageId)

    fun remove(messageId: String) {
        downloads.remove(messageId)
    }

    fun downloadFile(chatId: String, messageId: String, url: String?, fileName: String, fileSize: Long) {
        downloads[messageId] = url
    }

    companion object {
        private val shared by lazy { FileDownloader() }

        @JvmStatic
        fun getInstance(): FileDownloader = shared
    }
}
