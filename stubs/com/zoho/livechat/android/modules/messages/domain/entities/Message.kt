// Stand-in for the chat SDK's message entity (the SDK is not served by any registry): only the
// members that ChatViewModel, the chat-screen pieces and the message view holders use.
package com.zoho.livechat.android.modules.messages.domain.entities

data class Message(
    val id: String,
    val chatId: String,
    val conversationId: String? = null,
    val acknowledgementKey: String? = null,
    val uniqueID: String? = null,
    val content: String? = null,
    val comment: String? = null,
    val sender: String? = null,
    val messageType: Type? = null,
    val status: Status? = null,
    val displayName: DisplayName? = null,
    val canShowSenderName: Boolean = false,
    val canShowSenderAvatar: Boolean = false,
    val formattedClientTime: String? = null,
    val timeDifferenceContent: String? = null,
    val isBot: Boolean = false,
    val isDeleted: Boolean? = null,
    val isEdited: Boolean? = null,
    val isRead: Boolean? = null,
    val isTyping: Boolean? = null,
    val isFirstMessage: Boolean = false,
    val isLastMessage: Boolean = false,
    val isRightAligned: Boolean = false,
    val isChainedMessage: Boolean = false,
    val hasComment: Boolean = false,
    val previousMessageTime: Long = 0L,
    val serverTime: Long? = null,
    val respondedMessage: Message? = null,
    val attachment: Attachment? = null,
    val extras: Extras? = null,
    val meta: Meta? = null
) {
    /** The message this one replies to; the same value that addMessage stores as respondedMessage. */
    val replyTo: Message? get() = respondedMessage

    /** The message text, as the status view of a file upload reads it. */
    val text: String? get() = content

    enum class Type {
        Text, Question, Image, Video, Audio, File, Article, Location, Feedback, InlineForm, InfoMessage, LoadMore, RequestLog, Skip, Undo,
        WidgetSuggestions, WidgetImage, WidgetVideo, WidgetLinks, WidgetSingleProduct, WidgetLocation, WidgetCalendar, WidgetInputDropdown,
        WidgetDateTimeslots, WidgetTimeslots, WidgetInputEmail, WidgetInputName, WidgetInputUrl, WidgetInputPassword, WidgetInputTelephone,
        WidgetSingleSelection, WidgetMultiSelect, WidgetStarRating, WidgetHappinessRating, WidgetLikeRating, WidgetFileUpload, WidgetSlider,
        WidgetRangeSlider, WidgetArticles
    }

    enum class Status {
        Sent, Sending, Uploading, Failure, Failed;

        companion object {
            fun isFailed(status: Status?): Boolean = status == Failure || status == Failed
        }
    }

    enum class Position { Top, Bottom }

    class RespondedMessage

    data class DisplayName(val text: String?) {
        companion object {
            fun getInstance(text: String): DisplayName = DisplayName(text)
        }
    }

    data class Attachment(
        val contentType: String? = null,
        val size: Long? = null,
        val name: String? = null,
        val filePath: String? = null,
        val dimensions: Dimension? = null,
        val mimeType: String? = null,
        val url: String? = null,
        val rating: Int? = null,
        val ratingMessage: String? = null,
        val attachmentType: AttachmentType? = null
    ) {
        /** The form in which the log-sending block names the same fields. */
        constructor(type: String?, file_size_formatted: Long?, name: String?, content_type: String?) :
            this(contentType = content_type, size = file_size_formatted, name = name, mimeType = type)

        val fileName: String? get() = name

        data class Dimension(val width: Int, val height: Int)

        enum class AttachmentType { VoiceNote }
    }

    data class Extras(
        val localImagePath: String? = null,
        val fileName: String? = null,
        val size: Long? = null,
        val duration: Long? = null,
        val durationDesc: String? = null,
        val uploadFileType: UploadFileType? = null,
        val chainedMessageIds: List<String>? = null
    ) {
        /** The form in which the log-sending block names the same fields. */
        constructor(resourcePath: String?, originalFileName: String?, fileSize: Long?, uploadFileType: UploadFileType?) :
            this(localImagePath = resourcePath, fileName = originalFileName, size = fileSize, uploadFileType = uploadFileType)

        val localFilePath: String? get() = localImagePath
        val localFileSize: Long? get() = size
    }

    data class Meta(
        val suggestions: List<*>? = null,
        val campaignSuggestions: List<CampaignSuggestion>? = null,
        val inputCard: Any? = null,
        val isFormMessage: Boolean? = null,
        val isSkippable: Boolean? = null,
        val mode: String? = null,
        val operationUser: Any? = null,
        val typingDelay: Long? = null,
        val displayCard: DisplayCard? = null,
        val cardData: CardData? = null
    ) {
        data class CampaignSuggestion(val stringResourceId: Int? = null, val text: String? = null)

        data class DisplayCard(val image: String? = null, val linkInfo: LinkInfo? = null) {
            data class LinkInfo(val thumbnailUrl: String? = null)
        }

        data class CardData(val value: Value? = null) {
            data class Value(val image: String? = null)
        }
    }
}
