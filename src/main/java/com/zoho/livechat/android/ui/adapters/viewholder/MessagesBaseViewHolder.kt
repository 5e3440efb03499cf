package com.zoho.livechat.android.ui.adapters.viewholder

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.databinding.SiqItemRepliedMessageBinding
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.changeDrawableColor
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.toDp

open class MessagesBaseViewHolder(
    itemView: View,
    val itemClickListener: MessagesItemClickListener? = null
) : RecyclerView.ViewHolder(itemView) {

    private var _multipleProductViewHolderElementsList: RecyclerView? = null
    private var _ratedFeedbackIconBackgroundLayout: View? = null
    private var _ratedFeedbackIconImageView: AppCompatImageView? = null
    private var _repliedMessageBinding: SiqItemRepliedMessageBinding? = null
    private var _repliedMessageImagePreview: AppCompatImageView? = null
    private var _skipLayout: CardView? = null
    private var _suggestionFlexboxLayout: FlexboxLayout? = null
    private var _suggestionsList: RecyclerView? = null
    private var constraintSet: ConstraintSet? = null
    /**
     * Fade animators and isBackgroundHighlightAnimating track the background highlight state
     * across binds of this holder.
     */
    private var fadeInAnimator: ValueAnimator? = null
    private var fadeOutAnimator: ValueAnimator? = null
    private var finalStatusIconDrawable: Drawable? = null
    private var innerViewGroup: ViewGroup? = null
    private var isBackgroundHighlightAnimating = false
    private var marginBottom = 0

    /**
     * Only this class can replace the bound message; outside code can read it but not set it.
     */
    var message: Message? = null
        private set

    private var salesIQChat: SalesIQChat? = null
    private var widgetListener: MessagesWidgetListener? = null

    /**
     * Left alignment is defined only as the negation of isRightAlignedView, so any change to that
     * check also flips this property.
     */
    val isLeft: Boolean
        get() = isRightAlignedView().not()

    var swipeListener: ((Boolean) -> Unit)? = null

    /**
     * The status drawables are tinted from theme attributes on first use. The non-null assertion
     * throws if changeDrawableColor returns null for the drawable.
     */
    private val readDrawable by lazy {
        context.changeDrawableColor(
            R.drawable.ic_double_tick,
            context.getColorAttribute(R.attr.siq_message_status_read)
        )!!
    }
    private val sentDrawable by lazy {
        context.changeDrawableColor(
            R.drawable.ic_tick,
            context.getColorAttribute(R.attr.siq_message_status_sent)
        )!!
    }
    private val sendingDrawable by lazy {
        context.changeDrawableColor(
            R.drawable.ic_timer,
            context.getColorAttribute(R.attr.siq_message_status_sending)
        )!!
    }
    /**
     * Returning true consumes the long press even when itemClickListener is null, so no further
     * long click handling runs for the view.
     */
    private val onMessageLongClickListener by lazy {
        View.OnLongClickListener {
            itemClickListener?.onMessageLongClick(message)
            true
        }
    }
    /**
     * These icons are resolved lazily against the context theme, so each drawable is loaded once
     * per holder and only when first needed.
     */
    private val attachmentImageIconDrawable by lazy { ResourcesCompat.getDrawable(messageParentView.resources, R.drawable.salesiq_vector_image, context.theme)}
    private val attachmentVideoIconDrawable by lazy { ResourcesCompat.getDrawable(context.resources, R.drawable.salesiq_ic_video, context.theme)}
    private val audioMusicIconDrawable by lazy { ResourcesCompat.getDrawable(context.resources, R.drawable.salesiq_ic_audio, context.theme)}
    private val voiceNoteIconDrawable by lazy { ResourcesCompat.getDrawable(context.resources, R.drawable.ic_microphone, context.theme)}
    private val fileIconDrawable by lazy { ResourcesCompat.getDrawable(context.resources, R.drawable.ic_salesiq_file_filled, context.theme)}
    private val articleIconDrawable by lazy { ResourcesCompat.getDrawable(context.resources, R.drawable.ic_salesiq_article_filled, context.theme)}

    /**
     * Converts 232 dp to pixels on every read, so the result follows the current display metrics.
     */
    val shortMessageMinimumWidth: Int
        get() = 232f.toDp()
    protected val overallWidth: Int
        get() = MessagesAdapter.chatWindowWidth?.takeIf { it > 0 } ?: if (MobilistenUtil.isInLandscape()) {
            DeviceConfig.getFullDisplayWidth() - DeviceConfig.getStatusBarHeight() - DeviceConfig.getNavigationBarHeight()
        } else DeviceConfig.getFullDisplayWidth()

    /**
     * The child views below are looked up lazily on first access, so the layout used by a subclass
     * must contain the ids it reads. A missing id yields null on first use.
     */
    val messageParentView: ConstraintLayout by lazy { itemView.findViewById(R.id.messageParentView) }
    private val textMessageView: AppCompatTextView by lazy { messageParentView.findViewById(R.id.textMessageView) }
    private val timeTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.timeTextView) }
    private val messageStatusIcon by lazy { itemView.findViewById<AppCompatImageView>(R.id.statusIcon) }
    private val avatarView by lazy { itemView.findViewById<CardView>(R.id.avatarView) }
    private val senderNameView by lazy { itemView.findViewById<AppCompatTextView>(R.id.senderName) }
    private val timeMiddleLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.timeMiddleLayout) }
    private val timeMiddleLineView by lazy { itemView.findViewById<View>(R.id.timeMiddleLineView) }
    private val timeMiddleTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.timeMiddleTextView) }
    private val editedTagTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.editedTagTextView) }
    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    private val skipParentView by lazy { itemView.findViewById<View>(R.id.skipParentView) }
    private val skipView by lazy { itemView.findViewById<AppCompatTextView>(R.id.skipView) }
    private val statusFailedIcon by lazy { itemView.findViewById<AppCompatImageView>(R.id.statusFailedIcon) }
    /**
     * Starts true for every new holder.
     */
    private var canSkip = true

    private val commonAllowedShortWidthMessages = listOf(
        Message.Type.Image, Message.Type.Video, Message.Type.Audio
    )
    /**
     * Short width types are the common image, video and audio types plus location and the image,
     * video, links and single product widgets. The list is built by copying the common list so the
     * common list itself stays unchanged.
     */
    private val shortWidthMessages = commonAllowedShortWidthMessages.toMutableList().apply {
        addAll(listOf(Message.Type.Location, Message.Type.WidgetImage, Message.Type.WidgetVideo, Message.Type.WidgetLinks, Message.Type.WidgetSingleProduct))
    }
    private val veryShortWidthMessages = listOf(
        Message.Type.File, Message.Type.Article
    )
    /**
     * These types may be drawn short or long, and hasToForceShortWidth picks the width per
     * message.
     */
    private val shortOrLongWidthMessages = listOf(
        Message.Type.WidgetLocation,
        Message.Type.WidgetCalendar, Message.Type.WidgetInputDropdown, Message.Type.WidgetDateTimeslots, Message.Type.WidgetTimeslots,
        Message.Type.WidgetInputEmail, Message.Type.WidgetInputName, Message.Type.WidgetInputUrl, Message.Type.WidgetInputPassword, Message.Type.WidgetInputTelephone,
        Message.Type.WidgetSingleSelection, Message.Type.WidgetMultiSelect,
        Message.Type.WidgetStarRating, Message.Type.WidgetHappinessRating, Message.Type.WidgetLikeRating,
        Message.Type.WidgetFileUpload, Message.Type.WidgetSlider, Message.Type.WidgetRangeSlider,
        Message.Type.WidgetArticles,
        Message.Type.InlineForm, Message.Type.Feedback, Message.Type.RequestLog
    )

    // Decides whether a message type that supports both widths is drawn short
    private val hasToForceShortWidth: Boolean
        get() = message?.messageType in shortOrLongWidthMessages &&
                ((message?.messageType == Message.Type.Feedback && (message?.attachment == null || (message?.attachment?.rating == 0 && message?.attachment?.ratingMessage.isNullOrEmpty()))) ||
                        ((message?.meta?.displayCard?.image != null || (message?.isLastMessage == true && (salesIQChat?.status == 2 || salesIQChat?.status == 6 || salesIQChat?.status == 5))) && message?.isTyping != true))
    /**
     * Deleted messages and messages with no type are never short width, whatever their type or the
     * force-short rule says. A message is short when its type is always short or when
     * hasToForceShortWidth holds.
     */
    private val isShortWidthMessage get() = message?.messageType != null && message?.isDeleted != true && (message?.messageType in shortWidthMessages || hasToForceShortWidth == true)

    /**
     * Pixel sizes are computed once per process on first access and shared by all holders.
     */
    companion object {
        private val _20DpInPixels by lazy { 20f.toDp() }
        private val _16DpInPixels by lazy { 16f.toDp() }
        private val _12DpInPixels by lazy { 12f.toDp() }
        private val _10DpInPixels by lazy { 10f.toDp() }
        private val _8DpInPixels by lazy { 8f.toDp() }
        private val _20DpInPixelsFloat by lazy { 20f.toDp().toFloat() }
        private val _12DpInPixelsFloat by lazy { 12f.toDp().toFloat() }
        private val _10DpInPixelsFloat by lazy { 10f.toDp().toFloat() }
        // Corner radii are given as four x/y pairs in the order top left, top right, bottom right,
        // bottom left. Only the two top corners are rounded, at 12 dp.
        private val imageViewTopCornerRadii by lazy {
            floatArrayOf(_12DpInPixelsFloat, _12DpInPixelsFloat, _12DpInPixelsFloat, _12DpInPixelsFloat, 0f, 0f, 0f, 0f)
        }
        // Same shape as above, with 10 dp top corners.
        private val imageViewTopCornerRadiiSecondary by lazy {
            floatArrayOf(_10DpInPixelsFloat, _10DpInPixelsFloat, _10DpInPixelsFloat, _10DpInPixelsFloat, 0f, 0f, 0f, 0f)
        }
        // Types listed here are info, feedback, inline form, load more and request log messages.
        private val unResponsibleMessageTypes = listOf(
            Message.Type.InfoMessage, Message.Type.Feedback, Message.Type.InlineForm, Message.Type.LoadMore, Message.Type.RequestLog
        )
    }
}
