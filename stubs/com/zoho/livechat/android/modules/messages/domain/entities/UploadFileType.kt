// Stand-in for the chat SDK's upload file type (the SDK is not served by any registry).
package com.zoho.livechat.android.modules.messages.domain.entities

enum class UploadFileType { AppLogs, VoiceNote, Attachment }
