/*
 * Binds one chat message row in a RecyclerView and manages the parts that message layouts share:
 * side alignment, bubble background, sender name and avatar, date separator, time, edited tag,
 * delivery status icon, replied-message block, suggestion chips, skip card and the highlight
 * animation. render is the entry point. It stores the chat and message first, because almost every
 * helper reads this.message to choose side and width. It then rebuilds constraints, clears old
 * suggestion views and fills each shared area in turn. innerViewGroup, the bubble container that
 * most added views anchor to, must be assigned before render. Optional views are created lazily
 * through underscore-prefixed backing fields, and several are dropped when a later bind no longer
 * needs them.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.text.LineBreaker
import android.os.Build
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.contains
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.internal.LinkedTreeMap
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.constants.UrlUtil
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.databinding.ItemRecyclerViewBinding
import com.zoho.livechat.android.databinding.SiqItemBotSkipBinding
import com.zoho.livechat.android.databinding.SiqItemRepliedMessageBinding
import com.zoho.livechat.android.image.MobilistenImageUtil
import com.zoho.livechat.android.models.Department
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView
import com.zoho.livechat.android.modules.conversations.data.local.WaitingChatDetails
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.domain.entities.getTextForEditRepliedMessageView
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
import com.zoho.livechat.android.modules.uts.ui.helpers.UtsHelper
import com.zoho.livechat.android.parser.SmileyParser
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener
import com.zoho.livechat.android.utils.ChatLinkMovementMethod
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.utils.FileDownloader
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ktx.applyRoundedCorner
import com.zoho.salesiqembed.ktx.applyRoundedCorners
import com.zoho.salesiqembed.ktx.changeColor
import com.zoho.salesiqembed.ktx.changeDrawableColor
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import com.zoho.salesiqembed.ktx.orFalse
import com.zoho.salesiqembed.ktx.orZero
import com.zoho.salesiqembed.ktx.setRippleDrawable
import com.zoho.salesiqembed.ktx.show
import com.zoho.salesiqembed.ktx.toDp
import com.zoho.salesiqembed.ktx.toIntOrZero
import com.zoho.salesiqembed.ktx.toLongOrZero
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.launch

/**
 * Base holder for message rows. itemClickListener receives long presses, taps on the
 * replied-message block and taps on the rating badge from the views wired here. It may be null, in
 * which case those taps do nothing.
 */
open class MessagesBaseViewHolder(
    itemView: View,
    val itemClickListener: MessagesItemClickListener? = null
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Backing fields for views built on first use by the getters below. _repliedMessageBinding,
     * _repliedMessageImagePreview, _suggestionsList and _suggestionFlexboxLayout go back to null
     * when their views are removed, so the next access builds fresh ones. The product list and the
     * skip card stay cached once created.
     */
    private var _multipleProductViewHolderElementsList: RecyclerView? = null
    private var _ratedFeedbackIconBackgroundLayout: View? = null
    private var _ratedFeedbackIconImageView: AppCompatImageView? = null
    private var _repliedMessageBinding: SiqItemRepliedMessageBinding? = null

    private var _repliedMessageImagePreview: AppCompatImageView? = null

    private var _skipLayout: CardView? = null
    private var _suggestionFlexboxLayout: FlexboxLayout? = null
    private var _suggestionsList: RecyclerView? = null
    /**
     * Cloned from messageParentView once, on the first applyDefaultConstraints call, then reused
     * and changed on every bind. A connection made for one message stays in the set until a later
     * bind overwrites it.
     */
    private var constraintSet: ConstraintSet? = null
    /**
     * Status-icon fade pair. A non-null fadeOutAnimator marks a fade in progress, and both go back
     * to null when the fade-in ends.
     */
    private var fadeInAnimator: ValueAnimator? = null
    private var fadeOutAnimator: ValueAnimator? = null
    /**
     * Target drawable of the current or last status fade. handleStatus compares it with
     * readDrawable so that the read transition is not started again.
     */
    private var finalStatusIconDrawable: Drawable? = null
    /**
     * The bubble container inside messageParentView. Replied-message views, suggestions, skip
     * card, product list, highlight view and rating badge all anchor to its id, and the
     * replied-message getters force-unwrap it, so it must be set before render runs.
     */
    var innerViewGroup: ViewGroup? = null
    /**
     * True from the start of highlightBackground until its animator ends.
     * resetBackgroundAnimationColor removes the highlight view only while this is set.
     */
    private var isBackgroundHighlightAnimating = false
    /**
     * Bottom margin that invalidateMargin applies. It is set through setMarginBottom and is zero
     * until then.
     */
    private var marginBottom = 0

    /**
     * Only this class and its subclasses can replace the bound message; outside code can read it but not set it.
     */
    var message: Message? = null
        protected set

    /**
     * Chat of the current bind. Its status gates suggestions and skip actions in
     * handleMessageActionViews and the forced short width.
     */
    private var salesIQChat: SalesIQChat? = null
    /**
     * Receives suggestion, department, campaign, skip and send callbacks. When it is null those
     * taps are ignored, and the form skip button stays tappable because canSkip is only cleared
     * when a listener exists.
     */
    private var widgetListener: MessagesWidgetListener? = null

    /**
     * True whenever the message is not right-aligned, including before any message is bound, since
     * isRightAlignedView falls back to false.
     */
    val isLeft: Boolean
        get() = isRightAlignedView().not()

    var swipeListener: ((Boolean) -> Unit)? = null

    /**
     * Built once per holder on first use and tinted with the read colour. The !! throws on first
     * access if changeDrawableColor returns null. handleStatus compares finalStatusIconDrawable
     * against this exact instance.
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
     * Used by the replied-message background. Returning true consumes the long press so no click
     * follows it, and the listener reports whatever message is bound at press time.
     */
    private val onMessageLongClickListener by lazy {
        View.OnLongClickListener {
            itemClickListener?.onMessageLongClick(message)
            true
        }
    }

    /**
     * Recomputed on every read. The replied-message sender name width is a fraction of it; for
     * example, 0.6 of a 600-pixel value gives a 360-pixel cap.
     */
    val shortMessageMinimumWidth: Int
        get() = 232f.toDp()
    /**
     * Width the bubble layout is sized against. It is the adapter's chatWindowWidth when that is
     * positive. Otherwise, in landscape, it is the full display width minus the status and
     * navigation bar heights (2400 - 80 - 120 = 2200). In portrait it is the full display width.
     */
    protected val overallWidth: Int
        get() = MessagesAdapter.chatWindowWidth?.takeIf { it > 0 } ?: if (MobilistenUtil.isInLandscape()) {
            DeviceConfig.getFullDisplayWidth() - DeviceConfig.getStatusBarHeight() - DeviceConfig.getNavigationBarHeight()
        } else DeviceConfig.getFullDisplayWidth()

    /**
     * Views looked up once per holder and then cached. The holder keeps the same itemView across
     * binds, so these lookups stay valid after recycling.
     */
    val messageParentView: ConstraintLayout by lazy { itemView.findViewById(R.id.messageParentView) }
    protected val textMessageView: AppCompatTextView by lazy { messageParentView.findViewById(R.id.textMessageView) }
    private val timeTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.timeTextView) }
    private val messageStatusIcon by lazy { itemView.findViewById<AppCompatImageView>(R.id.statusIcon) }
    private val avatarView by lazy { itemView.findViewById<ImageView>(R.id.siq_sender_avatar) }
    private val senderNameView by lazy { itemView.findViewById<AppCompatTextView>(R.id.siq_sender_name) }
    private val timeMiddleLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.timeMiddleLayout) }
    private val timeMiddleLineView by lazy { itemView.findViewById<View>(R.id.timeMiddleLineView) }
    private val timeMiddleTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.timeMiddleTextView) }
    private val editedTagTextView by lazy { itemView.findViewById<AppCompatTextView>(R.id.editedTagTextView) }
    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    private val skipParentView by lazy { itemView.findViewById<View>(R.id.skipParentView) }
    private val skipView by lazy { itemView.findViewById<AppCompatTextView>(R.id.skipView) }
    private val statusFailedIcon by lazy { itemView.findViewById<AppCompatImageView>(R.id.siq_message_status_failed) }
    /**
     * Guards against sending the form skip more than once. render sets it back to true on every
     * bind.
     */
    private var canSkip = true

    /**
     * Media types that count as short width. Together with File, these are the only types that
     * handleCommentAndTime places a comment and time for.
     */
    private val commonAllowedShortWidthMessages = listOf(
        Message.Type.Image, Message.Type.Video, Message.Type.Audio
    )
    /**
     * Types always drawn at short width unless deleted: the common media types plus location,
     * image, video, links and single-product widgets.
     */
    private val shortWidthMessages = commonAllowedShortWidthMessages.toMutableList().apply {
        addAll(listOf(Message.Type.Location, Message.Type.WidgetImage, Message.Type.WidgetVideo, Message.Type.WidgetLinks, Message.Type.WidgetSingleProduct))
    }
    /**
     * Types sized as very short. They matter only for the replied-message sender name width, where
     * they get the smaller fractions.
     */
    private val veryShortWidthMessages = listOf(
        Message.Type.File, Message.Type.Article
    )
    /**
     * Types that are wide by default and only become short when hasToForceShortWidth holds.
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
     * A type in shortOrLongWidthMessages is forced short in two cases. The first is a Feedback
     * with no attachment, or with rating 0 and no rating message. The second applies when the
     * message is not typing and it either has a display card image or is the last message while
     * the chat status is 2, 5 or 6. Example: a WidgetSingleSelection that is the last message of a
     * status-2 chat, with isTyping null, is short. A null type or a deleted message is never
     * short.
     */
    private val isShortWidthMessage get() = message?.messageType != null && message?.isDeleted != true && (message?.messageType in shortWidthMessages || hasToForceShortWidth == true)

    /**
     * A null message, a null type or a deleted message counts as not very short; only File and
     * Article qualify.
     */
    private val isVeryShortWidthMessage: Boolean
        get() {
            message?.run {
                return messageType != null && isDeleted != true && veryShortWidthMessages.contains(messageType)
            } ?: let {
                return false
            }
        }

    /**
     * Side margin of a short bubble: the start side of a right-aligned bubble, or the end side of
     * a left one. It is 94 toDp for visitor messages or when operator images are off, and 56 toDp
     * when they are shown. In landscape it becomes overallWidth minus (display height minus that
     * margin), e.g. 2200 - (1080 - 250) = 1370, so the bubble spans roughly the display height
     * minus the margin.
     */
    protected val shortViewSideMargin: Int
        get() {

            val marginStart = if (isRightAlignedView()) {
                94.toDp()
            } else {
                if (LiveChatUtil.canShowOperatorImageInChat()) {
                    56.toDp()
                } else {
                    94.toDp()
                }
            }

            return if (MobilistenUtil.isInLandscape()) {
                overallWidth - (DeviceConfig.getFullDisplayHeight() - marginStart)
            } else {
                marginStart
            }
        }

    /**
     * Created once and never reset. It spans the parent width, 4 toDp below innerViewGroup. The
     * topToBottom link is taken from innerViewGroup when the list is created, so a later
     * innerViewGroup change does not move it. handleMultipleProductViewHolder re-adds it on each
     * render for the multiple-product holder.
     */
    protected val multipleProductViewHolderElementsList: RecyclerView
        get() {
            return _multipleProductViewHolderElementsList ?: ItemRecyclerViewBinding.inflate(
                layoutInflater, messageParentView
            ).siqRecyclerView.apply {
                val lp = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = 4.toDp()
                    startToStart = ConstraintSet.PARENT_ID
                    innerViewGroup?.let {
                        topToBottom = it.id
                    }
                }
                layoutParams = lp
            }.also { _multipleProductViewHolderElementsList = it }
        }

    /**
     * Horizontal suggestion strip, created on the first read after a reset. render and
     * handleMessageActionViews null the field, so each bind that needs the strip inflates a new
     * one with its own SuggestionsItemDecoration. It sits 10 toDp below innerViewGroup, starts at
     * its start edge and stretches to the parent end. clipToPadding false lets items draw into the
     * padding while scrolling.
     */
    private val suggestionsList: RecyclerView
        get() = _suggestionsList ?: ItemRecyclerViewBinding.inflate(
            layoutInflater,
            messageParentView
        ).siqRecyclerView.apply {
            this.addItemDecoration(SuggestionsItemDecoration())
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                this.topMargin = 10.toDp()
                innerViewGroup?.let {
                    topToBottom = it.id
                    startToStart = it.id
                }
                endToEnd = ConstraintSet.PARENT_ID
            }
            layoutManager = LinearLayoutManager(
                itemView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            clipToPadding = false
        }.also { _suggestionsList = it }


    /**
     * Wrapping row of suggestion chips. Divider drawables between items and between rows provide
     * the spacing. It is built fresh after each reset of _suggestionFlexboxLayout and gets a fixed
     * id so constraints can refer to it.
     */
    private val suggestionFlexboxLayout: FlexboxLayout
        get() {
            return _suggestionFlexboxLayout ?: FlexboxLayout(context).apply {
                id = R.id.siq_suggestion_flowlayout
                flexDirection = FlexDirection.ROW
                alignContent = AlignContent.FLEX_START
                alignItems = AlignItems.FLEX_START
                flexWrap = FlexWrap.WRAP
                setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
                showDividerVertical = FlexboxLayout.SHOW_DIVIDER_MIDDLE
                showDividerHorizontal = FlexboxLayout.SHOW_DIVIDER_MIDDLE
                dividerDrawableHorizontal =
                    AppCompatResources.getDrawable(context, R.drawable.flexbox_horizontal_divider)
                dividerDrawableVertical =
                    AppCompatResources.getDrawable(context, R.drawable.flexbox_vertical_divider)
            }.also { _suggestionFlexboxLayout = it }
        }

    /**
     * The three-argument inflate with attach set to true adds the card to messageParentView at
     * once. That is why its existing layout params can be cast to ConstraintLayout params here.
     * The card is centred horizontally 16 toDp below innerViewGroup and stays cached after the
     * first inflate.
     */
    private val skipLayout: CardView
        get() {
            return _skipLayout ?: SiqItemBotSkipBinding.inflate(
                LayoutInflater.from(context),
                messageParentView,
                true
            ).root.apply {
                layoutParams = (this.layoutParams as ConstraintLayout.LayoutParams).apply {


                    startToStart = ConstraintSet.PARENT_ID
                    endToEnd = ConstraintSet.PARENT_ID
                    innerViewGroup?.let {
                        topToBottom = it.id
                    }
                    topMargin = 16.toDp()
                }
            }.also { _skipLayout = it }

        }

    /**
     * Inflated into innerViewGroup on the first use after a reset; innerViewGroup must be non-null
     * or the !! throws. The two-argument binding inflate adds the layout's views directly into
     * innerViewGroup, which is why removeRepliedMessageViews takes them out one by one. A tap on
     * the background reports the bound message, and a long press uses the shared long-click
     * listener.
     */
    private val repliedMessageBinding: SiqItemRepliedMessageBinding
        get() {
            return _repliedMessageBinding ?: SiqItemRepliedMessageBinding.inflate(
                layoutInflater,
                innerViewGroup!!
            ).apply {
                repliedMessageBackground.setOnLongClickListener(onMessageLongClickListener)
                repliedMessageBackground.setOnClickListener {
                    message?.let {
                        itemClickListener?.onRepliedBackgroundClick(it)
                    }
                }
                _repliedMessageBinding = this
            }
        }

    /**
     * Order matters here. Chat and message are stored first because the constraint, width, colour
     * and replied-view helpers all read them. Layout is then reset for the new message and old
     * suggestion views are dropped. The sender area is filled according to side, and the date
     * separator and time are set. The replied-message block and the overridable
     * setMessageDataAndTime run last.
     */
    open fun render(chat: SalesIQChat?, message: Message) {
        this.salesIQChat = chat
        this.message = message

        // applyDefaultConstraints also runs applySenderConstraints, which decides avatar
        // visibility. That is why loadOperatorImage below sees the avatar state for this message.
        innerViewGroup?.applyDefaultConstraints()
        innerViewGroup?.applyDefaultAttributes()
        // Either styles the replied block for this message or removes all replied views when there
        // is no reply.
        applyRepliedMessageLayoutAttributes()
        handleMultipleProductViewHolder()

        setTextColor()
        canSkip = true

        // Suggestion views from the previous bind are detached and their fields cleared, so a
        // recycled holder never shows chips that belong to another message.
        messageParentView.removeIfAvailable(_suggestionsList)
        messageParentView.removeIfAvailable(_suggestionFlexboxLayout)
        _suggestionFlexboxLayout = null
        _suggestionsList = null

        // Left messages get the avatar and the sender name, tinted with the abuse-alert colour
        // when an operation user is set. They then rebuild their suggestions or skip actions.
        if (isLeft) {
            loadOperatorImage(message)
            senderNameView.text = SmileyParser.getInstance().addSmileySpans(message.displayName)
            if (message.meta?.operationUser != null) {
                senderNameView.setTextColor(
                    context.getColorAttribute(R.attr.siq_chat_abusealert_iconcolor)
                )
            } else {
                senderNameView.setTextColor(
                    context.getColorAttribute(R.attr.siq_chat_message_sendername_textcolor)
                )
            }
            handleMessageActionViews(message)
        } else {
            // Right messages only reset the margin. The failed icon is hidden first and shown
            // again only for a failed status.
            invalidateMargin()
            statusFailedIcon.hide()
            // The visitor's own name is shown only when names are enabled and the name is not
            // judged anonymous; otherwise the localized 'you' string is used.
            if (LiveChatUtil.showVisitorName()) {
                if (!LiveChatUtil.isAnnonVisitorbyName(message.displayName?.text)) {
                    senderNameView.text = SmileyParser.getInstance().addSmileySpans(message.displayName)
                } else {
                    senderNameView.text =
                        context.resources.getString(R.string.livechat_messages_you)
                }
            } else {
                senderNameView.text = context.resources.getString(R.string.livechat_messages_you)
            }
            if (Message.Status.isFailed(message.status)) {
                statusFailedIcon.show()
            }
        }

        // A separator row appears when the message has time difference text or is the first
        // message.
        if (message.timeDifferenceContent.isNotNull() || message.isFirstMessage) {
            // For a later message whose acknowledgement key maps to waiting-chat details with a
            // bot id, the sender name becomes INVISIBLE, so it keeps its space in the layout.
            if (!message.isFirstMessage) {
                val waitingChatDetails: WaitingChatDetails? =
                    UtsHelper.getWaitingChatDetails(message.acknowledgementKey)
                waitingChatDetails?.botId?.let {
                    senderNameView.visibility = View.INVISIBLE
                }
            }
            timeMiddleLayout.visibility = View.VISIBLE
            timeMiddleLineView.background = AppCompatResources.getDrawable(
                context,
                R.drawable.linebreak
            )
            // SRC_IN keeps the line drawable's shape and replaces its colour with the theme's
            // separator colour.
            timeMiddleLineView.background.colorFilter = PorterDuffColorFilter(
                context.getColorAttribute(R.attr.siq_time_middle_layout_line_view_color),
                PorterDuff.Mode.SRC_IN
            )
            // Text precedence is timeDifferenceContent if set; else the date difference for
            // previousMessageTime when that is positive; else the localized 'today'. Example: a
            // first message with no difference text and previousMessageTime 0 shows 'today'.
            timeMiddleTextView.text =
                message.timeDifferenceContent ?: (message.previousMessageTime > 0)
                    .takeIf { it }?.let {
                        LiveChatUtil.getDateDifference(
                            context,
                            message.previousMessageTime
                        )
                    } ?: context.getString(R.string.livechat_day_today)

        } else {
            timeMiddleLayout.visibility = View.GONE
        }

        setTime(message)

        handleRepliedMessageLayout(message)
        setMessageDataAndTime(message)

    }

    /**
     * Used by render. The public three-argument setTime below decides which of two time views
     * shows the text.
     */
    private fun setTime(message: Message) {
        timeTextView?.apply {
            text = message.formattedClientTime
        }
    }

    /**
     * Clears the start and end margins and sets only the bottom one, to marginBottom; the top
     * margin is 0. This runs before any suggestion or skip view is laid out.
     */
    private fun invalidateMargin() {
        val marginParams = messageParentView.layoutParams as? ViewGroup.MarginLayoutParams
        marginParams?.apply {
            setMargins(0, 0, 0, marginBottom)
            marginStart = 0
            marginEnd = 0
            messageParentView.layoutParams = this
        }

    }

    /**
     * Rebuilds the chips, department or campaign lists and skip card under a left message. Nothing
     * is shown unless all of these hold: there is a chat, its status is not 4, the message is the
     * last one, it has meta, and isTyping is null. A non-null isTyping, even false, blocks it. Any
     * failed check removes the skip card and returns. Form messages always return after their
     * branch. Other messages may show suggestions and then, separately, a skip card.
     */
    fun handleMessageActionViews(message: Message) {
        this.message = message
        invalidateMargin()
        messageParentView.removeIfAvailable(_suggestionsList)
        messageParentView.removeIfAvailable(_suggestionFlexboxLayout)
        _suggestionFlexboxLayout = null
        _suggestionsList = null
        if (salesIQChat == null || salesIQChat?.status == 4 || !message.isLastMessage || message.meta == null || message.isTyping != null) {
            messageParentView.removeIfAvailable(_skipLayout)
            return
        }
        // For a form message, a skippable form without campaign suggestions shows only the skip
        // card. Otherwise suggestions lead to department choices and campaign suggestions lead to
        // the campaign list. Any other form message just removes the skip card.
        if (message.meta.isFormMessage == true) {
            if (message.meta.isSkippable == true && message.meta.campaignSuggestions == null) {
                skipLayout.also {
                    skipParentView?.background = ResourceUtil.getBackgroundShape(
                        GradientDrawable.RECTANGLE,
                        context.getColorAttribute(R.attr.siq_chat_card_skiplayout_backgroundcolor),
                        _20DpInPixelsFloat,
                        1.5f.toDp(),
                        context.getColorAttribute(R.attr.siq_chat_card_skiplayout_strokecolor)
                    )
                }
                canSkip = true
                // A tap sends the skip only once per bind: canSkip is cleared before the listener
                // call, and render sets it back. With no listener the tap does nothing and canSkip
                // stays true.
                skipView?.setOnClickListener {
                    if (canSkip) {
                        widgetListener?.let {
                            canSkip = false
                            it.onFormMessageSkip()
                        }
                    }
                }
                return
            }
            // Department choices come from the valid departments, not from the suggestion entries.
            // Chat statuses 5 and 6 are passed as the isPreChat flag. An empty department list
            // shows nothing.
            if (message.meta.suggestions != null) {
                messageParentView.removeIfAvailable(_skipLayout)
                val isPreChat = salesIQChat?.status == 5 || salesIQChat?.status == 6
                val list: ArrayList<Department> = DepartmentsUtil.getValidDepartments(isPreChat, null, salesIQChat?.convID)
                if (list.size > 0) {
                    // A suggestion view style of VERTICAL, in any letter case, selects the
                    // wrapping chip layout. Any other style uses the horizontal RecyclerView.
                    if (ResourceUtil.getSuggestionViewStyle(context).equals("VERTICAL", ignoreCase = true)) {
                        addSuggestionLayout()
                        suggestionFlexboxLayout.removeAllViews()
                        for (department in list) {
                            val layout = layoutInflater.inflate(R.layout.siq_item_dept_selection, null)
                            layout.findViewById<LinearLayout>(R.id.siq_dept_suggestion_parent).also {
                                it.layoutParams = FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                )
                                it.background = ResourceUtil.getBackgroundShape(
                                    GradientDrawable.RECTANGLE,
                                    context.getColorAttribute(R.attr.siq_backgroundcolor),
                                    _20DpInPixelsFloat,
                                    1.5f.toDp(),
                                    context.getColorAttribute(R.attr.siq_chat_card_department_suggestion_bordercolor)
                                )
                            }
                            val suggestionsView = layout.findViewById<LinearLayout>(R.id.siq_dept_suggestion_view)
                            val suggestionStatus = layout.findViewById<View>(R.id.siq_dept_suggestion_status)
                            // The status dot is an oval filled with the available or unavailable
                            // colour, chosen by the department's isAvailable flag.
                            val statusDrawable = GradientDrawable().apply {
                                shape = GradientDrawable.OVAL
                                if (department.isAvailable) {
                                    setColor(
                                        context.getColorAttribute(
                                            R.attr.siq_chat_department_suggestion_available_statusviewcolor
                                        )
                                    )
                                } else {
                                    setColor(
                                        context.getColorAttribute(
                                            R.attr.siq_chat_department_suggestion_unavailable_statusviewcolor
                                        )
                                    )
                                }
                            }
                            ViewCompat.setBackground(suggestionStatus, statusDrawable)
                            layout.findViewById<TextView>(R.id.siq_dept_suggestion_text).also {
                                it.text = LiveChatUtil.unescapeHtml(department.name)
                            }
                            suggestionFlexboxLayout.addView(layout)
                            // Each chip's click captures its own department from the loop and
                            // passes it to the widget listener.
                            suggestionsView.setOnClickListener { widgetListener?.onDepartmentSelection(department) }
                        }
                    } else {
                        addSuggestionListView()
                        suggestionsList.adapter = DepartmentSuggestionsAdapter(list)
                    }
                }
            } else if (message.meta.campaignSuggestions != null) {
                // Campaign suggestions always use the horizontal list, whatever the suggestion
                // view style.
                messageParentView.removeIfAvailable(_skipLayout)
                addSuggestionListView()
                suggestionsList.adapter = CampaignsSuggestionsAdapter(message.meta.campaignSuggestions)
            } else messageParentView.removeIfAvailable(_skipLayout)
            return
        }
        // Non-form suggestions: a null or empty list shows nothing. Entries are either
        // LinkedTreeMap objects with text and id keys, or plain values whose string form is the
        // label.
        if (message.meta.suggestions != null && message.meta.suggestions.isNotEmpty()) {
            if (ResourceUtil.getSuggestionViewStyle(context).equals("VERTICAL", ignoreCase = true)) {
                addSuggestionLayout()
                suggestionFlexboxLayout.removeAllViews()
                for (index in message.meta.suggestions.indices) {
                    var suggestionText: String
                    var suggestionId = ""
                    // For a map entry, a missing key reads as the text 'null', because toString is
                    // called on a null value. Plain entries keep an empty id.
                    if (message.meta.suggestions[index] is LinkedTreeMap<*, *>) {
                        val map = message.meta.suggestions[index] as LinkedTreeMap<*, *>
                        suggestionText = map["text"].toString()
                        suggestionId = map["id"].toString()
                    } else {
                        suggestionText = message.meta.suggestions[index].toString()
                    }
                    val layout = layoutInflater.inflate(R.layout.siq_item_bot_suggestions, null)
                    layout.findViewById<LinearLayout>(R.id.siq_suggestion_parent).also {
                        it.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                        )
                        it.background = ResourceUtil.getBackgroundShape(
                            GradientDrawable.RECTANGLE,
                            context.getColorAttribute(R.attr.siq_chat_card_suggestionview_backgroundcolor),
                            _20DpInPixelsFloat,
                            1.5f.toDp(),
                            context.getColorAttribute(R.attr.siq_chat_card_suggestionview_strokecolor)
                        )
                    }
                    val suggestionsView = layout.findViewById<RelativeLayout>(R.id.siq_suggestion_view)
                    layout.findViewById<TextView>(R.id.siq_suggestion_text).also { it.text = suggestionText }
                    suggestionFlexboxLayout.addView(layout)
                    // Copies taken for the click lambda, so each chip sends its own text and id.
                    // The text is passed both as the message and as its display value.
                    val finalSuggestionId = suggestionId
                    val finalSuggestionText = suggestionText
                    suggestionsView.setOnClickListener {
                        // When the listener returns true, the whole chip layout is detached from
                        // the message. A false result or no listener keeps the chips.
                        if (widgetListener?.onSuggestionClick(
                                _suggestionFlexboxLayout,
                                finalSuggestionText,
                                Message.Type.WidgetSuggestions,
                                finalSuggestionText,
                                finalSuggestionId
                            ) == true
                        ) {
                            messageParentView.removeIfAvailable(_suggestionFlexboxLayout)
                        }
                    }
                }
            } else {
                addSuggestionListView()
                suggestionsList.adapter = SuggestionsAdapter(message.meta.suggestions)
            }
        }
        // This step is independent of suggestions. A message with an input card and a non-null
        // isSkippable shows the skip card when isSkippable is true, and a tap sends a '-' message
        // of type Skip. All other cases remove the card.
        if (message.meta.inputCard != null && message.meta.isSkippable != null) {
            if (message.meta.isSkippable as Boolean) {
                skipLayout.also {
                    skipParentView?.background = ResourceUtil.getBackgroundShape(
                        GradientDrawable.RECTANGLE,
                        context.getColorAttribute(R.attr.siq_chat_card_skiplayout_backgroundcolor),
                        _20DpInPixelsFloat,
                        1.5f.toDp(),
                        context.getColorAttribute(R.attr.siq_chat_card_skiplayout_strokecolor)
                    )
                }
                skipView?.setOnClickListener { widgetListener?.doSendMessage("-", Message.Type.Skip, "-", null) }
            } else messageParentView.removeIfAvailable(_skipLayout)
        } else messageParentView.removeIfAvailable(_skipLayout)
    }

    /**
     * Adds the chip flexbox below innerViewGroup, start-aligned with it and stretched to the
     * parent end. These params apply only if the flexbox is not already a child. 20 toDp of
     * padding goes on the end side: the right in LTR, the left in RTL.
     */
    private fun addSuggestionLayout() {
        messageParentView.addIfNotExists(
            suggestionFlexboxLayout,
            ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = _12DpInPixels
                endToEnd = messageParentView.id
                innerViewGroup?.let {
                    topToBottom = it.id
                    startToStart = it.id
                }
            },
        )
        if (MobilistenUtil.isRtl()) {
            suggestionFlexboxLayout.setPadding(_20DpInPixels, 0, 0, 0)
        } else {
            suggestionFlexboxLayout.setPadding(0, 0, _20DpInPixels, 0)
        }
    }

    /**
     * Adds the horizontal list only when it is not yet a child of messageParentView. In that case
     * these zero-width params replace the ones set by the suggestionsList getter.
     */
    private fun addSuggestionListView() {
        messageParentView.addIfNotExists(
            suggestionsList,
            ConstraintLayout.LayoutParams(
                0,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ),
        )
    }

    /**
     * Stored only. It takes effect on the next invalidateMargin, which runs in render for right
     * messages and in handleMessageActionViews for left ones.
     */
    fun setMarginBottom(bottomMargin: Int) {
        this.marginBottom = bottomMargin
    }

    fun setWidgetListener(widgetListener: MessagesWidgetListener?) {
        this.widgetListener = widgetListener
    }

    /**
     * Does nothing unless the avatar is visible, which applySenderConstraints decided earlier in
     * render. The default image is the bot vector for bot messages, or the dark or light operator
     * image by theme. Operation-user messages get the system-generated image and no network load.
     * For any other non-null sender except 'form_sender', the operator image URL is loaded with
     * the default as placeholder.
     */
    private fun loadOperatorImage(message: Message) {
        if (avatarView != null && avatarView?.visibility == View.VISIBLE) {
            // SRC_ATOP tints the avatar's background drawable with the screen background colour.
            avatarView?.background?.colorFilter = PorterDuffColorFilter(
                context.getColorAttribute(R.attr.siq_backgroundcolor),
                PorterDuff.Mode.SRC_ATOP,
            )
            val defaultImage: Int = if (message.isBot) {
                R.drawable.salesiq_vector_bot_default
            } else {
                if (ResourceUtil.getThemeName(context).equals("DARK", ignoreCase = true)) {
                    R.drawable.salesiq_operator_default_dark
                } else {
                    R.drawable.salesiq_operator_default_light
                }
            }

            avatarView?.setImageResource(defaultImage)
            if (message.meta?.operationUser != null) {
                val sysGenDefaultImage =
                    if (ResourceUtil.getThemeName(avatarView?.context).equals("DARK", ignoreCase = true)) {
                        R.drawable.siq_system_generated_dark
                    } else {
                        R.drawable.siq_system_generated
                    }
                avatarView?.setImageResource(sysGenDefaultImage)
            } else if (message.sender != null && message.sender != "form_sender" && avatarView != null) {
                val url = UrlUtil.getOperatorImageUrl(message.sender, message.isBot)
                MobilistenImageUtil.loadImage(
                    avatarView!!,
                    url,
                    null,
                    false,
                    true,
                    object : RequestListener<Drawable> {
                        // On failure the default image is restored. Returning true tells Glide the
                        // failure is handled, so it does not apply its own error handling to the
                        // target.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean,
                        ): Boolean {
                            avatarView?.setImageResource(defaultImage)
                            return true
                        }

                        // Only a result whose model equals this call's URL is applied, so a result
                        // for any other request is dropped. Returning true stops Glide from also
                        // setting the resource on the target.
                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            if (model == url) {
                                avatarView?.setImageDrawable(resource)
                            }
                            return true
                        }
                    },
                    null,
                    AppCompatResources.getDrawable(context, defaultImage),
                    message.sender,
                )
            }
        }
    }


    /**
     * Installs the shared link movement method, so tapped links inside the text are routed through
     * it.
     */
    fun setTextLinkMovementMethod(textView: TextView) {
        textView.movementMethod = ChatLinkMovementMethod.getInstance()
    }

    /**
     * Rounds only the two corners on the end side: top-right and bottom-right in LTR, top-left and
     * bottom-left in RTL. color is a theme attribute and is resolved here.
     */
    fun applyRightEndCornerRadii(view: View, rad: Float, color: Int) {
        val shape = GradientDrawable()
        shape.cornerRadii = getRightEndCornerRadii(rad)
        shape.setColor(context.getColorAttribute(color))
        ViewCompat.setBackground(view, shape)
    }

    /**
     * Only right-aligned messages get status icons. The previous failure state is read before
     * this.message is overwritten, and the text is rendered again when either the old or the new
     * status is failed. Image and video messages without a comment use the image-specific tints.
     * Sent shows a tick or a read double tick, sending and uploading show a timer, and any other
     * status hides the icon and shows the failed icon. imageViewMessageStatus, when given,
     * replaces the holder's own status view.
     */
    open fun handleStatus(
        message: Message,
        isChanged:Boolean = false,
        imageViewMessageStatus: ImageView? = null
    ) {
        val isPreviousStatusFailed =
            this.message?.status?.let { Message.Status.isFailed(it) } ?: false
        val isPreviousOrCurrentStatusFailed =
            isPreviousStatusFailed || Message.Status.isFailed(message.status)
        this.message = message
        if (isRightAlignedView()) {
            if (isPreviousOrCurrentStatusFailed) {
                setText(message)
            }
            val messageStatusIcon = imageViewMessageStatus ?: messageStatusIcon
            statusFailedIcon.hide()
            var mStatusIcon: Drawable? = null
            if(!message.hasComment && (message.messageType == Message.Type.Image || message.messageType == Message.Type.Video)){
                when (message.status) {
                    Message.Status.Sent -> mStatusIcon = if (message.isRead == true) readDrawable.changeColor(context.getColorAttribute(R.attr.siq_image_message_status_read)) else sentDrawable.changeColor(context.getColorAttribute(R.attr.siq_image_message_status_sent))
                    Message.Status.Sending, Message.Status.Uploading ->mStatusIcon = sendingDrawable.changeColor(context.getColorAttribute(R.attr.siq_image_message_status_sending))
                    else->{}
                }
            } else {
                when (message.status) {
                    Message.Status.Sent -> mStatusIcon = if (message.isRead == true) readDrawable else sentDrawable
                    Message.Status.Sending, Message.Status.Uploading -> mStatusIcon = sendingDrawable
                    else->{}
                }
            }

            // When read receipts apply, the icon changes only if the last fade target was not
            // readDrawable. With isChanged set it fades; otherwise it is set directly. mStatusIcon
            // is non-null on this path because every Sent case assigns it.
            if(message.status == Message.Status.Sent) {
                if(MessagesUtil.isActionEnabled(MessageAction.Read) && message.isRead == true) {
                    if(finalStatusIconDrawable != readDrawable){
                        if(isChanged){
                            // Fades the current icon from full to 0.15 alpha in 180 ms, then the
                            // new icon from 0.15 back to full in 250 ms.
                            animateDrawableAlpha(
                                imageView = messageStatusIcon,
                                finalDrawable = mStatusIcon!!,
                                fromAlpha = 0.15f,
                                toAlpha = 1f,
                                fadeInDuration = 250,
                                fadeOutDuration = 180
                            )
                        }else{
                            messageStatusIcon?.show()
                            messageStatusIcon?.contentDescription = "Message read"
                            messageStatusIcon?.setImageDrawable(mStatusIcon)
                        }

                    }
                }else {
                    messageStatusIcon?.show()
                    messageStatusIcon?.contentDescription = "Message sent"
                    messageStatusIcon?.setImageDrawable(mStatusIcon)
                }
            } else if (message.status == Message.Status.Sending || message.status == Message.Status.Uploading) {
                messageStatusIcon?.show()
                messageStatusIcon?.contentDescription = "Message sending"
                messageStatusIcon?.setImageDrawable(mStatusIcon)
            } else {
                messageStatusIcon?.hide()
                statusFailedIcon.show()
            }
        }
    }

    // Fades the current icon out, then fades the final drawable in.
    private fun animateDrawableAlpha(
        imageView: ImageView?,
        finalDrawable: Drawable,
        fromAlpha: Float,
        toAlpha: Float,
        fadeInDuration: Int,
        fadeOutDuration: Int
    ) {
        // The target is stored before the guard. A call made while a fade is running only swaps
        // the drawable that the fade-in will use, and no second animation starts until both
        // animators are cleared at the end of the fade-in.
        finalStatusIconDrawable = finalDrawable
        if(fadeOutAnimator == null){
            fadeOutAnimator = ValueAnimator.ofFloat(toAlpha, fromAlpha)
            fadeOutAnimator?.duration = fadeOutDuration.toLong()

            fadeOutAnimator?.addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                val drawable = imageView?.drawable
                // Alpha is the animated fraction times 255, truncated; e.g. 0.15 gives 38. The
                // drawable is set again so the view redraws with it.
                drawable?.alpha = (alpha * 255).toInt()
                imageView?.setImageDrawable(drawable)
            }

            fadeOutAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    fadeInAnimator = ValueAnimator.ofFloat(fromAlpha, toAlpha)
                    fadeInAnimator?.duration = fadeInDuration.toLong()

                    fadeInAnimator?.addUpdateListener { fadeInAnimation ->
                        val alpha = fadeInAnimation.animatedValue as Float
                        finalStatusIconDrawable?.alpha = (alpha * 255).toInt()
                        imageView?.setImageDrawable(finalStatusIconDrawable)
                    }

                    fadeInAnimator?.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            imageView?.setImageDrawable(finalStatusIconDrawable)
                            fadeInAnimator = null
                            fadeOutAnimator = null
                        }
                    })
                    fadeInAnimator?.start()
                }
            })
            fadeOutAnimator?.start()
        }
    }

    /**
     * Builds the download endpoint from the service URL, screen name and conversation id, then
     * appends the attachment's url, its size and the UTF-8 URL-encoded file name. If any append
     * throws, the error is logged and the URL built so far is returned, for example without the
     * file_name part.
     */
    private fun getDownloadUrl(conversationId: String,attachment: Message.Attachment): String {
        var downloadUrl = "${UrlUtil.getServiceUrl()}${String.format("/visitor/v2/%1\$s/conversations/%2\$s/download", LiveChatUtil.getScreenName(), conversationId)}"
        runCatching {
            downloadUrl += "?url=${attachment.url}&file_size=${attachment.size}"
            downloadUrl += "&file_name=${URLEncoder.encode(attachment.fileName,"UTF-8")}"
        }.onFailure {LiveChatUtil.log(it)}
        return downloadUrl
    }

    /**
     * Handles taps on the attachment action icon according to status. Sent with an attachment: a
     * local file at least as large as the attachment counts as downloaded, and only videos are
     * opened. Otherwise a running download is cancelled and the icon reset, or a new download
     * starts, and the callback gets the unchanged message. Uploading: the job is cancelled, the
     * listener is told, and the callback gets a copy with status Failure. Failed: outside chat
     * status 4, the listener retries and the callback gets a copy with status Uploading.
     */
    fun handleActionIconClick(
        salesIQChat: SalesIQChat,
        message:Message,imageViewActionIcon: ImageView?,listener: MessagesItemClickListener?,callBack:(Boolean,Message?)->Unit
    ) {
        var mutableMessage = message
        if (message.status == Message.Status.Sent) {
            if (message.attachment != null) {
                val downloadUrl = if(message.conversationId != null && message.attachment != null) getDownloadUrl(message.conversationId!!,message.attachment!!) else null
                val localFile =  if (message.extras?.localFilePath != null) File(message.extras?.localFilePath!!) else null
                // Both sizes go through toIntOrZero, so a missing size reads as 0. An existing
                // file with no recorded local size therefore counts as complete when the
                // attachment size is also unset.
                if (localFile != null && localFile.exists() && message.extras?.localFileSize.toIntOrZero() >= message.attachment?.size.toIntOrZero()) {
                    if (listener != null && message.messageType == Message.Type.Video) {
                        if (message.extras?.localFilePath != null) {
                            val file = File(message.extras?.localFilePath!!)
                            listener.onFileClick(file)
                        }
                    }
                } else {
                    if (downloadUrl != null && FileDownloader.getInstance().isAlreadyDownloading(message.id)) {
                        FileDownloader.getInstance().remove(message.id)
                        imageViewActionIcon?.setImageDrawable(getDownloadDrawable(isLeft,message.hasComment))
                    } else {
                        FileDownloader.getInstance().downloadFile(
                            message.chatId,
                            message.id,
                            downloadUrl,
                            ImageUtils.getFileName(message.attachment?.fileName,LiveChatUtil.getLong(message.id)),
                            message.attachment?.size.toLongOrZero()
                        )
                    }
                    callBack(true,message)
                }
            }
        } else if (message.status == Message.Status.Uploading) {
            // Upload jobs are keyed chatId + '_' + id; e.g. chat 'c1' and message '42' give
            // 'c1_42'. The entry is removed only when the job was still active.
            val uploadJob = SalesIQCache.uploadJobs[message.chatId + "_" + message.id]
            uploadJob?.let {
                if(it.isActive){
                    it.cancel()
                    SalesIQCache.uploadJobs.remove(message.chatId+"_"+message.id)
                }
            }
            listener?.onCancelIconClick(message.chatId, message.id)
            mutableMessage = message.copy(status = Message.Status.Failure)
            callBack(true,mutableMessage)
        } else if (Message.Status.isFailed(message.status)) {
            if(salesIQChat.status != 4) {
                listener?.onRetry(message)
                mutableMessage = message.copy(status = Message.Status.Uploading)
                callBack(true, mutableMessage)
            }
        }
    }

    /**
     * The colour attribute is picked by side and by whether the message has a comment, giving four
     * tints of the same arrow.
     */
    fun getDownloadDrawable(left: Boolean,hasComment: Boolean): Drawable =
        context.changeDrawableColor(
            R.drawable.salesiq_download_arrow,context.getColorAttribute(
                if(left){
                    if(hasComment){
                        R.attr.siq_chat_audio_action_icon_color_operator_with_comment
                    } else{
                        R.attr.siq_chat_audio_actioniconcolor_operator
                    }
                }else{
                    if(hasComment){
                        R.attr.siq_chat_audio_action_icon_color_visitor_with_comment
                    } else{
                        R.attr.siq_chat_audio_actioniconcolor_visitor
                    }
                }
            ))


    /**
     * Places the time in one of two views. Text-only messages use the holder's own time view. The
     * last message uses the given view when it is non-null. Every other case falls back to the
     * holder's view. The unused view is set to GONE so it takes no space.
     */
    fun setTime(message: Message, onlyTextMessage: Boolean, timeTextView: TextView?) {
        val time = message.formattedClientTime

        if (onlyTextMessage) {
            timeTextView?.visibility = View.GONE
            this.timeTextView?.visibility = View.VISIBLE
            this.timeTextView?.text = time

        } else if(message.isLastMessage && timeTextView != null)  {
            timeTextView.visibility = View.VISIBLE
            timeTextView.text = time
            this.timeTextView?.visibility = View.GONE
        } else {
            timeTextView?.visibility = View.GONE
            this.timeTextView?.visibility = View.VISIBLE
            this.timeTextView?.text = time
        }
    }

    /**
     * Creates the square thumbnail inside the replied block on first access. innerViewGroup must
     * be non-null, because adding the view is what gives it the ConstraintLayout params cast
     * below. Width and height 0 with ratio 'W,1:1' make the width follow the height, which spans
     * the replied background minus 4 toDp at top and bottom. The sender name and replied text are
     * re-anchored to end at its start, and the name's max width drops to 0.55 of the short minimum
     * or 0.5 of the overall width.
     */
    private val repliedMessageImagePreview
        get() = _repliedMessageImagePreview ?: run {
            _repliedMessageImagePreview = AppCompatImageView(context).apply preview@{
                id = R.id.replied_message_image_preview
                innerViewGroup.addIfNotExists(this)
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.CENTER_CROP
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    val padding = 4.toDp()
                    width = 0
                    height = 0
                    topMargin = padding
                    bottomMargin = padding
                    marginEnd = padding
                    dimensionRatio = "W,1:1"
                    matchConstraintPercentHeight = 1f
                    endToEnd = repliedMessageBinding.repliedMessageBackground.id
                    topToTop = repliedMessageBinding.repliedMessageBackground.id
                    bottomToBottom = repliedMessageBinding.repliedMessageBackground.id
                }.also {
                    layoutParams = it
                    repliedMessageBinding.textViewRepliedMessageSenderName.apply {
                        maxWidth = if (isVeryShortWidthMessage || isShortWidthMessage) {
                            (shortMessageMinimumWidth * 0.55).toInt()
                        } else {
                            (overallWidth * 0.5).toInt()
                        }
                        (layoutParams as ConstraintLayout.LayoutParams).apply {
                            endToStart = this@preview.id
                            endToEnd = ConstraintLayout.LayoutParams.UNSET
                        }.also {
                            layoutParams = it
                        }
                    }
                    repliedMessageBinding.textViewRepliedMessage.apply {
                        (layoutParams as ConstraintLayout.LayoutParams).apply {
                            endToStart = this@preview.id
                            endToEnd = ConstraintLayout.LayoutParams.UNSET
                        }.also {
                            layoutParams = it
                        }
                    }
                    applyRoundedCorner(_8DpInPixels)
                }
            }
            _repliedMessageImagePreview!!
        }

    /**
     * Rounds all corners of layout by 12 toDp and fills it with the colour resolved from the
     * backgroundColor attribute.
     */
    fun applyRounderCorners(layout: ViewGroup, backgroundColor: Int) {
        layout.applyRoundedCorners(
            null,
            _12DpInPixels,
            ResourceUtil.getColorAttribute(layout.context, backgroundColor)
        )
    }

    /**
     * Styles the replied block only for a non-deleted reply; otherwise all replied views are
     * removed. Reading repliedMessageBinding here inflates the block if this holder has none yet.
     * The ripple's pressed colour and the sender, text and bar colours come from the visitor or
     * operator set, chosen by alignment.
     */
    private fun applyRepliedMessageLayoutAttributes() {
        if (message?.replyTo.isNotNull() && message != null && message?.isDeleted != true) {
            repliedMessageBinding.apply {
                repliedMessageBackground.setRippleDrawable(
                    pressedColor = ContextCompat.getColor(
                        context,
                        if (isRightAlignedView()) {
                            R.color.siq_replied_message_background_of_visitor_message
                        } else {
                            R.color.siq_replied_message_background_of_operator_message
                        }
                    ),
                    cornerRadius = _10DpInPixels
                )
                if (isLeft) {
                    textViewRepliedMessageSenderName.setTextColor(
                        context.getColorAttribute(
                            R.attr.siq_replied_message_sender_text_color_operator_message
                        )
                    )
                    textViewRepliedMessage.setTextColor(
                        context.getColorAttribute(
                            R.attr.siq_replied_message_text_color_operator_message,
                            86F
                        )
                    )
                    verticalBar.background = verticalBar.background.changeColor(
                        context.getColorAttribute(
                            R.attr.siq_replied_message_vertical_bar_color_operator_message
                        )
                    )
                } else {
                    textViewRepliedMessageSenderName.setTextColor(
                        context.getColorAttribute(
                            R.attr.siq_replied_message_sender_text_color_visitor_message
                        )
                    )
                    textViewRepliedMessage.setTextColor(
                        context.getColorAttribute(
                            R.attr.siq_replied_message_text_color_visitor_message,
                            86F
                        )
                    )
                    verticalBar.background = verticalBar.background.changeColor(
                        context.getColorAttribute(
                            R.attr.siq_replied_message_vertical_bar_color_visitor_message
                        )
                    )
                }
            }
        } else {
            removeRepliedMessageViews()
        }
    }

    /**
     * Removes the thumbnail first, then each view of the replied layout from innerViewGroup, and
     * drops the binding so the next reply inflates a fresh one. removeRepliedMessageImagePreview
     * reads repliedMessageBinding, which inflates a binding when none exists; those views are
     * removed right after. This path also needs innerViewGroup to be non-null.
     */
    private fun removeRepliedMessageViews() {
        removeRepliedMessageImagePreview()
        innerViewGroup?.removeIfAvailable(_repliedMessageBinding?.repliedMessageBackground)
        innerViewGroup?.removeIfAvailable(_repliedMessageBinding?.textViewRepliedMessage)
        innerViewGroup?.removeIfAvailable(_repliedMessageBinding?.textViewRepliedMessageSenderName)
        innerViewGroup?.removeIfAvailable(_repliedMessageBinding?.imageRepliedAttachmentType)
        innerViewGroup?.removeIfAvailable(_repliedMessageBinding?.verticalBar)
        innerViewGroup?.removeIfAvailable(_repliedMessageBinding?.verticalBarBottomSpace)
        _repliedMessageBinding = null
    }

    /**
     * Overridable step called last in render. For an edited, non-deleted message, both edited tags
     * get the side colour and the edited label; their visibility is left to setText and
     * handleCommentAndTime. The time colour follows alignment, and then comment and time placement
     * run.
     */
    open fun setMessageDataAndTime(message: Message) {
        if (message.isEdited == true && message.isDeleted != true) {
            val color = if (isLeft) {
                R.attr.siq_edited_message_text_color_operator
            } else {
                R.attr.siq_edited_message_text_color_visitor
            }
            editedTagTextView?.setTextColor(context.getColorAttribute(color))
            getSecondaryEditedMessageTag()?.setTextColor(context.getColorAttribute(color))
            editedTagTextView?.text = context.getString(R.string.mobilisten_message_edited)
            getSecondaryEditedMessageTag()?.text =
                context.getString(R.string.mobilisten_message_edited)
        }
        timeTextView?.apply {
            setTextColor(
                this@MessagesBaseViewHolder.context.getColorAttribute(
                    if (isRightAlignedView()) {
                        R.attr.siq_chat_message_time_textcolor_visitor
                    } else {
                        R.attr.siq_chat_message_time_textcolor_operator
                    }
                )
            )
        }

        handleCommentAndTime(message)
    }

    /**
     * Stores the message, formats its content into the main text view with simple line breaking,
     * and shows the edited tag only for edited, non-deleted messages. handleStatus calls it again
     * when a status moves into or out of failure.
     */
    fun setText(message: Message) {
        this.message = message
        textMessageView?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
            } else {
                breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
            }
            MessagesAdapter.setFormattedTextToTextView(
                this,
                message.content,
                message,
                isLeft
            )
        }
        if (message.isEdited == true && message.isDeleted != true) {
            editedTagTextView.show()
        } else {
            editedTagTextView.hide()
        }
    }

    /**
     * Applies only to non-deleted Image, Video, Audio and File messages; other types are left
     * unchanged. The main text view shows the comment, or is hidden when there is none, and both
     * time views get the time. Edited media with a comment show the main edited tag and time;
     * without a comment, the secondary tag and time show instead. Unedited media and all files
     * hide both tags and pick the time view by whether there is a comment. Example: an edited
     * image with no comment shows the secondary tag and time.
     */
    fun handleCommentAndTime(message: Message) {
        this.message = message
        if ((commonAllowedShortWidthMessages.contains(message.messageType) || message.messageType == Message.Type.File) && message.isDeleted != true) {
            if (message.comment.isNullOrEmpty()) {
                textMessageView.hide()
            } else {
                textMessageView?.let {
                    textMessageView.show()
                    MessagesAdapter.setFormattedTextToTextView(
                        it,
                        message.comment,
                        message,
                        isLeft
                    )
                }
            }
            timeTextView?.apply {
                text = message.formattedClientTime
            }
            getSecondaryTimeTextView()?.apply {
                text = message.formattedClientTime
            }
            if (message.isEdited == true && message.isDeleted != true && commonAllowedShortWidthMessages.contains(
                    message.messageType
                )
            ) {
                if (message.comment.isNotNullAndEmpty()) {
                    editedTagTextView?.show()
                    getSecondaryEditedMessageTag()?.hide()
                    timeTextView?.show()
                    getSecondaryTimeTextView()?.hide()
                } else {
                    editedTagTextView.hide()
                    getSecondaryEditedMessageTag().show()
                    timeTextView?.hide()
                    getSecondaryTimeTextView()?.show()
                }
            } else {
                editedTagTextView.hide()
                getSecondaryEditedMessageTag().hide()
                if (message.comment.isNotNullAndEmpty()) {
                    timeTextView?.show()
                    getSecondaryTimeTextView()?.hide()
                } else {
                    timeTextView?.hide()
                    getSecondaryTimeTextView()?.show()
                }
            }
        }
    }

    /**
     * Null by default. A subclass may return a second time view, which handleCommentAndTime shows
     * when a media message has no comment.
     */
    open fun getSecondaryTimeTextView(): MobilistenTextView? = null

    open fun getSecondaryEditedMessageTag(): MobilistenTextView? {
        return null
    }

    /**
     * Undoes what the thumbnail getter set up. The sender name gets unlimited width, both text
     * views end at the parent again instead of at the thumbnail, and then the thumbnail is
     * detached and forgotten.
     */
    private fun removeRepliedMessageImagePreview() {
        repliedMessageBinding.textViewRepliedMessageSenderName.maxWidth = Int.MAX_VALUE
        (_repliedMessageBinding?.textViewRepliedMessageSenderName?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            endToStart = ConstraintLayout.LayoutParams.UNSET
            _repliedMessageBinding?.textViewRepliedMessageSenderName?.layoutParams =
                this
        }
        (_repliedMessageBinding?.textViewRepliedMessage?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            endToStart = ConstraintLayout.LayoutParams.UNSET
            _repliedMessageBinding?.textViewRepliedMessage?.layoutParams = this
        }
        innerViewGroup.removeIfAvailable(_repliedMessageImagePreview)
        _repliedMessageImagePreview = null
    }

    /**
     * Fills the replied block from message.replyTo, or removes it when there is no reply or the
     * message is deleted. The sender label is the display name when visitor names are shown.
     * Otherwise a null sender, or one starting with '$', reads as 'you'. Each type then picks an
     * attachment icon and decides whether a thumbnail stays. Finally the text views are anchored
     * and the sender name's width is capped.
     */
    private fun handleRepliedMessageLayout(message: Message) {
        if (message.replyTo != null && message.isDeleted != true) {
            repliedMessageBinding.run {
                message.replyTo!!.run {
                    textViewRepliedMessageSenderName.text = if (LiveChatUtil.showVisitorName()) {
                        (SmileyParser.getInstance()
                            .addSmileySpans(displayName))
                    } else {
                        sender.run {
                            if (this == null || this.startsWith("$")) {
                                context.getString(R.string.livechat_messages_you)
                            } else {
                                (SmileyParser.getInstance()
                                    .addSmileySpans(displayName))
                            }
                        }
                    }
                    textViewRepliedMessage.text = getTextForEditRepliedMessageView(
                        message = this,
                        textSize = textViewRepliedMessage.textSize.toFloat()
                    )
                    // Shown by default; the else branch below hides it for replies that are not
                    // media, file or article.
                    imageRepliedAttachmentType.show()
                    val color = if (isLeft) {
                        R.attr.siq_replied_message_attachment_icon_color_operator_message
                    } else {
                        R.attr.siq_replied_message_attachment_icon_color_visitor_message
                    }
                    // Reading repliedMessageImagePreview creates the thumbnail. Branches that need
                    // no thumbnail therefore call removeRepliedMessageImagePreview to drop any
                    // thumbnail left from an earlier bind.
                    when (messageType) {
                        Message.Type.Image -> {
                            if (attachment.isNotNull()) {
                                loadImageOrBlurView(
                                    imageView = repliedMessageImagePreview,
                                    attachment = attachment,
                                    extras = extras
                                )
                            } else {
                                removeRepliedMessageImagePreview()
                            }
                            imageRepliedAttachmentType.setImageDrawable(attachmentImageIconDrawable?.changeColor(context.getColorAttribute(color)))

                        }

                        Message.Type.Video -> {
                            // A video reply keeps a thumbnail only when its extras record a
                            // positive local size or its local file has content. For example, a
                            // null localFileSize and an empty or missing file remove the
                            // thumbnail.
                            if ((extras?.localFileSize.toLongOrZero() > 0L) || ((extras?.localFilePath?.let { File(it) }?.length()?.toLongOrZero() ?: 0L) > 0L)) {
                                if (attachment != null) {
                                    loadImageOrBlurView(
                                        imageView = repliedMessageImagePreview,
                                        attachment = attachment,
                                        extras = extras
                                    )
                                } else {
                                    removeRepliedMessageImagePreview()
                                }
                            } else {
                                removeRepliedMessageImagePreview()
                            }
                            imageRepliedAttachmentType.setImageDrawable(attachmentVideoIconDrawable?.changeColor(context.getColorAttribute(color)))

                        }

                        Message.Type.Audio -> {
                            imageRepliedAttachmentType.setImageDrawable(
                                (if (attachment?.attachmentType == Message.Attachment.AttachmentType.VoiceNote) {
                                    voiceNoteIconDrawable
                                } else {
                                    audioMusicIconDrawable
                                })?.changeColor(context.getColorAttribute(color))
                            )
                            removeRepliedMessageImagePreview()
                        }

                        Message.Type.File -> {
                            imageRepliedAttachmentType.setImageDrawable(fileIconDrawable?.changeColor(context.getColorAttribute(color)))
                            removeRepliedMessageImagePreview()
                        }

                        Message.Type.Article -> {
                            imageRepliedAttachmentType.setImageDrawable(
                                articleIconDrawable?.changeColor(
                                    context.getColorAttribute(color)
                                )
                            )
                            removeRepliedMessageImagePreview()
                        }

                        else -> {
                            // Other types hide the attachment icon and use the first image found
                            // among the display card image, its link thumbnail and the card data
                            // image. With none of these, the thumbnail is removed.
                            imageRepliedAttachmentType.hide()
                            (meta?.displayCard?.image
                                ?: meta?.displayCard?.linkInfo?.thumbnailUrl
                                ?: meta?.cardData?.value?.image)?.let { url ->
                                MobilistenImageUtil.loadImage(
                                    repliedMessageImagePreview, url
                                )
                            } ?: removeRepliedMessageImagePreview()
                        }
                    }
                    // Runs after the type branches, so the anchors see whether the thumbnail
                    // survived.
                    textViewRepliedMessageSenderName.applyRepliedMessageTextLayoutParams(
                        message,
                        this,
                        this@MessagesBaseViewHolder
                    )
                    textViewRepliedMessage.applyRepliedMessageTextLayoutParams(
                        message,
                        this,
                        this@MessagesBaseViewHolder
                    )
                    // The sender name cap is narrower when a thumbnail shares the row. With a
                    // 600-pixel short minimum, a very short message gets 360 with a thumbnail or
                    // 480 without, and a short one gets 390 or 540. Other messages get 0.5 or 0.7
                    // of overallWidth.
                    if (_repliedMessageImagePreview != null) {
                        repliedMessageBinding.textViewRepliedMessageSenderName.maxWidth =
                            if (isVeryShortWidthMessage) {
                                (shortMessageMinimumWidth * 0.6).toInt()
                            } else if (isShortWidthMessage) {
                                (shortMessageMinimumWidth * 0.65).toInt()
                            } else {
                                (overallWidth * 0.5).toInt()
                            }
                    } else {
                        repliedMessageBinding.textViewRepliedMessageSenderName.maxWidth =
                            if (isVeryShortWidthMessage) {
                                (shortMessageMinimumWidth * 0.8).toInt()
                            } else if (isShortWidthMessage) {
                                (shortMessageMinimumWidth * 0.9).toInt()
                            } else {
                                (overallWidth * 0.7).toInt()
                            }
                    }
                }
            }
        } else {
            removeRepliedMessageViews()
        }
    }

    /**
     * Sets the end anchor of a text view in the replied block; message is the replying message and
     * replyTo the quoted one. Whenever the thumbnail exists, the view ends at its start. Without a
     * thumbnail, a File message ends at the parent, a reply of any type other than image or video
     * ends at the replied background, and an image or video reply keeps its current end anchor.
     */
    private fun TextView.applyRepliedMessageTextLayoutParams(
        message: Message,
        replyTo: Message,
        holder: MessagesBaseViewHolder
    ) {
        val layoutParams = (layoutParams as ConstraintLayout.LayoutParams)
        if (message.messageType != Message.Type.File) {
            if (replyTo.messageType == Message.Type.Image || replyTo.messageType == Message.Type.Video) {
                if (holder._repliedMessageImagePreview != null) {
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.endToStart = holder._repliedMessageImagePreview!!.id
                }
            } else {
                if (holder._repliedMessageImagePreview != null) {
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.endToStart = holder._repliedMessageImagePreview!!.id
                } else {
                    layoutParams.endToEnd =
                        holder.repliedMessageBinding.repliedMessageBackground.id
                    layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
                }
            }
        } else {
            if (holder._repliedMessageImagePreview != null) {
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                layoutParams.endToStart = holder._repliedMessageImagePreview!!.id
            } else {
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            }
        }
        this.layoutParams = layoutParams
    }

    /**
     * Attachment-type icons loaded once per holder. Each use tints them through changeColor with
     * the side's colour.
     */
    private val attachmentImageIconDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.salesiq_ic_attachment_image)
    }

    private val attachmentVideoIconDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.salesiq_ic_attachment_video)
    }

    private val audioMusicIconDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.salesiq_ic_audio_music)
    }

    private val voiceNoteIconDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.salesiq_ic_voice_note)
    }

    private val fileIconDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.salesiq_ic_file)
    }

    private val articleIconDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.salesiq_ic_article)
    }

    protected fun loadImageOrBlurView(
        imageView: ImageView,
        attachment: Message.Attachment,
        extras: Message.Extras?
    ) {
        MobilistenCoroutine.applicationScope.launch {
        }
    }

    /**
     * False when no message is bound, so an unbound holder is treated as left-aligned.
     */
    protected fun isRightAlignedView(): Boolean = message?.isRightAligned.orFalse()

    /**
     * Bubble background rounded by 12 toDp, using the visitor or operator colour according to
     * alignment.
     */
    private fun View.applyDefaultAttributes() {
        val colorAttribute = if (isRightAlignedView()) {
            R.attr.siq_chat_message_backgroundcolor_visitor
        } else {
            R.attr.siq_chat_message_backgroundcolor_operator
        }
        // Feedback and widget suggestion messages keep a transparent background
        applyRoundedCorner(
            _12DpInPixels,
            if (message?.messageType != Message.Type.Feedback && message?.messageType != Message.Type.WidgetSuggestions) {
                context.getColorAttribute(colorAttribute)
            } else {
                0
            }
        )
    }

    /**
     * Anchors the bubble below the sender name and to one side. Right-aligned: the failed icon
     * sits at the bubble's start, centred vertically, and the name's end lines up with the
     * bubble's end. The bubble keeps 16 toDp from the parent end and a start margin of
     * shortViewSideMargin or the adapter margin, with bias 1. Left-aligned: the bubble starts
     * after the avatar (8 toDp with operator images, else 16), the name starts with it, and the
     * card images list goes below it. Its end margin is the short margin or one of the adapter
     * margins, with bias 0.
     */
    private fun View.applyDefaultConstraints(): View {
        if (constraintSet == null) {
            constraintSet = ConstraintSet().apply { clone(messageParentView) }
        }
        constraintSet?.connect(id, ConstraintSet.TOP, R.id.siq_sender_name, ConstraintSet.BOTTOM)
        val horizontalBias: Float
        if (isRightAlignedView()) {
            constraintSet?.connect(R.id.siq_message_status_failed, ConstraintSet.END, id, ConstraintSet.START)
            constraintSet?.connect(R.id.siq_message_status_failed, ConstraintSet.TOP, id, ConstraintSet.TOP)
            constraintSet?.connect(R.id.siq_message_status_failed, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
            constraintSet?.connect(R.id.siq_sender_name, ConstraintSet.END, id, ConstraintSet.END)
            constraintSet?.connect(R.id.siq_sender_name, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet?.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, _16DpInPixels)
            constraintSet?.connect(
                id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                if (isShortWidthMessage) shortViewSideMargin else MessagesAdapter.messageCardSideMargin
            )
            horizontalBias = 1f
        } else {
            constraintSet?.connect(
                id,
                ConstraintSet.START,
                R.id.siq_sender_avatar,
                ConstraintSet.END,
                if (LiveChatUtil.canShowOperatorImageInChat()) _8DpInPixels else _16DpInPixels
            )
            constraintSet?.connect(R.id.siq_sender_name, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet?.connect(R.id.siq_sender_name, ConstraintSet.START, id, ConstraintSet.START)
            constraintSet?.connect(R.id.siq_chat_card_images_list, ConstraintSet.TOP, id, ConstraintSet.BOTTOM)
            constraintSet?.connect(
                id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                if (isShortWidthMessage) {
                    shortViewSideMargin
                } else if (LiveChatUtil.canShowOperatorImageInChat()) {
                    MessagesAdapter.messageCardSideMarginWithDp
                } else {
                    MessagesAdapter.messageCardSideMargin
                }
            )
            horizontalBias = 0f
        }
        // Width, bias and constrainedWidth are set after applyTo, because applyTo writes the set's
        // own layout values onto the child and would otherwise replace them.
        constraintSet?.applyTo(messageParentView)
        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
            // Forced-short messages get width 0, which stretches between the two anchors; all
            // others wrap their content. constrainedWidth keeps a wrapping bubble inside its
            // anchors and margins.
            width = if (!hasToForceShortWidth) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            this.horizontalBias = horizontalBias
            constrainedWidth = true
        }
        applySenderConstraints()
        return this
    }

    /**
     * The sender name shows only when canShowSenderName is true. It gets a 12 toDp margin on the
     * side away from its aligned edge and a bias toward that edge. The avatar is hidden for right
     * messages and when operator images are off. Otherwise it is shown, or made INVISIBLE, which
     * keeps its space so a bubble anchored to the avatar's end starts at the same position.
     */
    private fun applySenderConstraints() {
        if (message?.canShowSenderName == true) {
            senderNameView.show()
            senderNameView.layoutParams = (senderNameView.layoutParams as ConstraintLayout.LayoutParams).apply {
                val margin = _12DpInPixels
                if (isRightAlignedView()) {
                    marginEnd = 0
                    marginStart = margin
                    horizontalBias = 1f
                } else {
                    marginEnd = margin
                    marginStart = 0
                    horizontalBias = 0f
                }
            }
        } else {
            senderNameView.hide()
        }
        if (isRightAlignedView()) {
            avatarView?.hide()
        } else if (LiveChatUtil.canShowOperatorImageInChat()) {
            if (message?.canShowSenderAvatar == true) {
                avatarView?.show()
            } else {
                avatarView?.visibility = View.INVISIBLE
            }
        } else {
            avatarView?.hide()
        }
    }

    /**
     * Removes the highlight view only while an animation is flagged; the animator's end callback
     * clears the flag.
     */
    fun resetBackgroundAnimationColor() {
        if (isBackgroundHighlightAnimating) {
            messageParentView.removeIfAvailable(messageParentView.findViewById(R.id.background_animation_view))
        }
    }

    /**
     * Colours are read from the theme on each access, so every new animator uses the current
     * values.
     */
    private val fromColorAnimation: Int
        get() = context.getColorAttribute(R.attr.siq_replied_message_highlight_color)
    private val toColorAnimation: Int
        get() = context.getColorAttribute(R.attr.siq_backgroundcolor)

    /**
     * Each read returns a new animator, so highlightBackground never reuses listeners from an
     * earlier run.
     */
    private val backgroundHighlightAnimationValueAnimator: ValueAnimator
        get() {
            return ValueAnimator.ofObject(ArgbEvaluator(), fromColorAnimation, toColorAnimation)
        }

    /**
     * Stretches the highlight view across the parent width and to innerViewGroup's top and bottom,
     * with a margin of minus 1.5f toDp at each. Cloning the current constraints first keeps those
     * of the other children.
     */
    private fun applyBackgroundHighlightViewConstraints() {
        val constraints = ConstraintSet()
        constraints.clone(messageParentView)
        innerViewGroup?.let { viewGroup ->
            constraints.connect(
                R.id.background_animation_view,
                ConstraintSet.TOP,
                viewGroup.id,
                ConstraintSet.TOP,
                -(1.5f.toDp())
            )
        }
        constraints.connect(
            R.id.background_animation_view,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        constraints.connect(
            R.id.background_animation_view,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        innerViewGroup?.let { viewGroup ->
            constraints.connect(
                R.id.background_animation_view,
                ConstraintSet.BOTTOM,
                viewGroup.id,
                ConstraintSet.BOTTOM,
                -(1.5f.toDp())
            )
        }
        constraints.applyTo(messageParentView)
    }

    /**
     * Runs only while the holder is still bound to position. It adds a 0 by 0 view whose
     * constraints size it, puts it at elevation below zero, and animates its colour from the reply
     * highlight colour to the screen background over 3000 ms with deceleration. If the holder is
     * rebound to another position mid-run, each frame paints the end colour instead. The view is
     * removed and the flag cleared when the animation ends.
     */
    fun highlightBackground(position: Int) {
        if (bindingAdapterPosition == position) {
            val valueAnimator = backgroundHighlightAnimationValueAnimator
            val backgroundAnimationView = View(context)
            backgroundAnimationView.id = R.id.background_animation_view
            backgroundAnimationView.layoutParams =
                ConstraintLayout.LayoutParams(0, 0)
            backgroundAnimationView.elevation = (-1).toDp().toFloat()
            messageParentView.addIfNotExists(backgroundAnimationView)
            applyBackgroundHighlightViewConstraints()
            isBackgroundHighlightAnimating = true
            with(valueAnimator) {
                duration = 3000L
                interpolator = DecelerateInterpolator()
                addUpdateListener {
                    if (bindingAdapterPosition == position) {
                        backgroundAnimationView.setBackgroundColor(it.animatedValue as Int)
                    } else {
                        backgroundAnimationView.setBackgroundColor(toColorAnimation)
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        messageParentView.removeIfAvailable(backgroundAnimationView)
                        isBackgroundHighlightAnimating = false
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
        }
    }

    /**
     * Builds a new 36 by 28 toDp badge on each call and adds it to messageParentView. Anchoring
     * both its top and bottom to innerViewGroup's bottom, and its start and end to
     * innerViewGroup's end, centres it on the bubble's bottom-end corner. A 20 toDp spacer under
     * the bubble covers the 14 toDp half of the badge that hangs below. A tap reports the bound
     * message to onRatingIconClick.
     */
    protected fun getRatedFeedbackIconBackgroundLayout(): View {
        val ratedIconLayout = View(context)
        ratedIconLayout.id = R.id.siq_message_rating_layout
        messageParentView.addIfNotExists(ratedIconLayout)
        val layoutParams = ratedIconLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = 36.toDp()
        layoutParams.height = 28.toDp()
        ratedIconLayout.elevation = 2.toDp().toFloat()
        innerViewGroup?.let { viewGroup ->
            layoutParams.bottomToBottom = viewGroup.id
            layoutParams.startToEnd = viewGroup.id
            layoutParams.endToEnd = viewGroup.id
            layoutParams.topToBottom = viewGroup.id
        }
        ratedIconLayout.layoutParams = layoutParams
        val padView = View(context)
        messageParentView.addIfNotExists(padView)
        val padParams = padView.layoutParams as ConstraintLayout.LayoutParams
        innerViewGroup?.let { viewGroup ->
            padParams.topToBottom = viewGroup.id
        }
        padParams.height = 20.toDp()
        padParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        padParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        ratedIconLayout.setOnClickListener { message?.let { itemClickListener?.onRatingIconClick(it) } }
        _ratedFeedbackIconBackgroundLayout = ratedIconLayout
        return ratedIconLayout
    }

    protected val context: Context
        get() = itemView.context

    /**
     * Reply is offered only for a sent, non-deleted message that has a non-empty unique id, a type
     * outside unResponsibleMessageTypes, a sender other than 'form_sender', and meta that does not
     * mark it a form message. Example: a sent Feedback message with an id still returns false,
     * because Feedback is in the excluded list.
     */
    val canReply: Boolean
        get() = message?.uniqueID.isNotNullAndEmpty() && message!!.isDeleted != true && message!!.messageType !in unResponsibleMessageTypes && message?.sender != "form_sender" && message?.status == Message.Status.Sent && message?.meta?.isFormMessage != true

    // Created on first access and centered over the rating icon's background layout.
    protected val ratedFeedbackIconImageView: AppCompatImageView
         get() = _ratedFeedbackIconImageView ?: AppCompatImageView(context).apply {
             id = R.id.siq_message_rating_icon
             messageParentView.addIfNotExists(this)
             // Elevation 3 toDp is one above the badge's 2, so the icon draws on top of it.
             elevation = 3.toDp().toFloat()
             layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                 18.toDp().let {
                     width = it
                     height = it
                 }
                 // The badge is built at this point only when the icon is first created. All four
                 // edges tie to the badge, so the 18 toDp icon is centred in the 36 by 28 badge.
                 getRatedFeedbackIconBackgroundLayout().id.let {
                     bottomToBottom = it
                     endToEnd = it
                     startToStart = it
                     topToTop = it
                 }
             }
             _ratedFeedbackIconImageView = this
         }

    /**
     * Sets the text colour by alignment on every render, so a recycled holder does not keep the
     * other side's colour.
     */
    protected fun setTextColor() {
        textMessageView?.setTextColor(
            context.getColorAttribute(
                if (isRightAlignedView()) R.attr.siq_chat_message_textcolor_visitor else R.attr.siq_chat_message_textcolor_operator
            )
        )
    }

    /**
     * A remove that tolerates null and acts only when view is a direct child. It returns the
     * receiver so calls can be chained.
     */
    protected fun ViewGroup?.removeIfAvailable(view: View?): ViewGroup? {
        if (view?.let { this?.contains(it) } == true) {
            this?.removeView(view)
        }
        return this
    }

    /**
     * Adds view only if it is not already a direct child. Without params, the parent supplies
     * default layout params; for a ConstraintLayout these are ConstraintLayout params, which
     * callers then cast and edit.
     */
    protected fun ViewGroup?.addIfNotExists(view: View, params: ViewGroup.LayoutParams? = null): ViewGroup? {
        if (this != null && !contains(view)) {
            params?.let { addView(view, it) } ?: addView(view)
        }
        return this
    }

    /**
     * The product list is re-added on every render only for the multiple-product subclass; any
     * other holder detaches it.
     */
    private fun handleMultipleProductViewHolder() {
        if (this is MessagesWidgetMultipleProductViewHolder) {
            _multipleProductViewHolderElementsList?.let {
                messageParentView.addIfNotExists(it)
            }

        } else {
            messageParentView.removeIfAvailable(_multipleProductViewHolderElementsList)
        }
    }

    /**
     * Exactly one required selection uses the singular string. Any other count, including 0, uses
     * the plural string formatted with value.
     */
    protected open fun showMinimumSelectionsRequiredToast(value: Int) {
        when (value) {
            1 -> {
                MobilistenUtil.showToast(R.string.minimum_selection_is_required)
            }
            else -> {
                MobilistenUtil.showToast(context.getString(R.string.minimum_selections_are_required, value))
            }
        }
    }

    /**
     * Shows campaign suggestions as chips; a null list shows none. A positive stringResourceId
     * takes precedence over the raw text. A tap sends the label and whether it was the first chip.
     */
    inner class CampaignsSuggestionsAdapter(private val suggestions: List<Message.Meta.CampaignSuggestion>?) :
        RecyclerView.Adapter<CampaignsSuggestionsAdapter.CampaignsSuggestionsViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignsSuggestionsViewHolder =
            CampaignsSuggestionsViewHolder(
                this@MessagesBaseViewHolder.layoutInflater.inflate(
                    R.layout.siq_item_bot_suggestions, parent, false
                )
            )

        override fun getItemCount(): Int = suggestions?.size ?: 0

        override fun onBindViewHolder(
            holder: CampaignsSuggestionsViewHolder, position: Int
        ) {
            val suggestion = suggestions?.get(position)
            val suggestionText = suggestion?.stringResourceId?.takeIf { it > 0 }
                ?.let { this@MessagesBaseViewHolder.context.getString(it) } ?: suggestion?.text
            holder.suggestionTextView.text = suggestionText
            holder.suggestionsView.setOnClickListener {
                widgetListener?.onCampaignSuggestionSelection(
                    suggestionText, (position == 0)
                )
            }
        }

        /**
         * The pill background is built once per created item view and then reused as items are
         * rebound.
         */
        inner class CampaignsSuggestionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            var parentView: LinearLayout = itemView.findViewById<LinearLayout>(R.id.siq_suggestion_parent)
                    .apply {
                        this.background = ResourceUtil.getBackgroundShape(
                            GradientDrawable.RECTANGLE,
                            this@MessagesBaseViewHolder.context.getColorAttribute(R.attr.siq_chat_card_suggestionview_backgroundcolor),
                            _20DpInPixelsFloat,
                            1.5f.toDp(),
                            this@MessagesBaseViewHolder.context.getColorAttribute(R.attr.siq_chat_card_suggestionview_strokecolor)
                        )
                    }

            var suggestionsView: RelativeLayout =
                itemView.findViewById(R.id.siq_suggestion_view)

            var suggestionTextView: TextView =
                itemView.findViewById(R.id.siq_suggestion_text)

        }

    }

    /**
     * Department chips for the horizontal list. Labels are the HTML-unescaped names, falling back
     * to the raw name when unescaping returns null, and the status dot follows isAvailable. A tap
     * passes the department to onDepartmentSelection.
     */
    inner class DepartmentSuggestionsAdapter (var suggestions: ArrayList<Department>?) : RecyclerView.Adapter<DepartmentSuggestionsAdapter.DepartmentSuggestionViewHolder>(){

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepartmentSuggestionViewHolder {
            return DepartmentSuggestionViewHolder(layoutInflater.inflate(R.layout.siq_item_dept_selection, parent, false))
        }

        override fun onBindViewHolder(holder: DepartmentSuggestionViewHolder, position: Int) {
            val department = suggestions?.get(position)
            LiveChatUtil.unescapeHtml(department?.name)?.let {
                holder.deptSuggestionTextView.text = it
            } ?: holder.deptSuggestionTextView.setText(department?.name)
            ViewCompat.setBackground(holder.deptStatusView, GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                if(department?.isAvailable == true) setColor(context.getColorAttribute(R.attr.siq_chat_department_suggestion_available_statusviewcolor))
                else setColor(context.getColorAttribute(R.attr.siq_chat_department_suggestion_unavailable_statusviewcolor))
            })
            holder.deptSuggestionsView.setOnClickListener {
                widgetListener?.onDepartmentSelection(department)
            }
        }

        override fun getItemCount(): Int {
            return suggestions?.size.orZero()
        }

        inner class DepartmentSuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var parentView: LinearLayout
            var deptSuggestionsView: LinearLayout
            var deptSuggestionTextView: TextView
            var deptStatusView: View

            init {
                parentView = itemView.findViewById(R.id.siq_dept_suggestion_parent)
                parentView.background = ResourceUtil.getBackgroundShape(GradientDrawable.RECTANGLE, context.getColorAttribute(
                        R.attr.siq_backgroundcolor), _20DpInPixelsFloat, 1.5f.toDp(), context.getColorAttribute(R.attr.siq_chat_card_department_suggestion_bordercolor))
                deptSuggestionsView = itemView.findViewById(R.id.siq_dept_suggestion_view)
                deptSuggestionTextView = itemView.findViewById(R.id.siq_dept_suggestion_text)
                deptStatusView = itemView.findViewById(R.id.siq_dept_suggestion_status)
            }
        }
    }

    /**
     * Chips for plain suggestions. Map entries give text and id through string templates, so a
     * missing key shows as 'null'. Other entries use their string form and an empty id. A tap
     * passes the strip, the text and the id to onSuggestionClick.
     */
    inner class SuggestionsAdapter (var suggestions: List<*>?) : RecyclerView.Adapter<SuggestionsAdapter.SuggestionViewHolder>(){

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
            return SuggestionViewHolder(layoutInflater.inflate(R.layout.siq_item_bot_suggestions, parent, false))
        }

        override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
            val suggestion = suggestions?.get(position)

            var suggestionText = ""
            var suggestionId = ""
            if(suggestion is LinkedTreeMap<*,*>) {
                val suggestionTable = (suggestion as LinkedTreeMap<String, Any?>?)
                suggestionId = "${suggestionTable?.get("id")}"

                suggestionText = "${suggestionTable?.get("text")}"

            }
            else {
                suggestionText = "$suggestion"
            }

            holder.suggestionTextView.text = suggestionText
            holder.suggestionsView.setOnClickListener {
                widgetListener?.onSuggestionClick(_suggestionsList, suggestionText, Message.Type.WidgetSuggestions, suggestionText, suggestionId)
            }
        }

        override fun getItemCount(): Int {
            return suggestions?.size.orZero()
        }

        inner class SuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var parentView: LinearLayout
            var suggestionsView: RelativeLayout
            var suggestionTextView: TextView

            init {
                parentView = itemView.findViewById(R.id.siq_suggestion_parent)
                parentView.background = ResourceUtil.getBackgroundShape(GradientDrawable.RECTANGLE, context.getColorAttribute(
                        R.attr.siq_chat_card_suggestionview_backgroundcolor), _20DpInPixelsFloat, 1.5f.toDp(), context.getColorAttribute(R.attr.siq_chat_card_suggestionview_strokecolor))
                suggestionsView = itemView.findViewById(R.id.siq_suggestion_view)
                suggestionTextView = itemView.findViewById(R.id.siq_suggestion_text)
            }
        }
    }

    companion object {

        /**
         * Types that canReply never allows a reply to.
         */
        private val unResponsibleMessageTypes = listOf(Message.Type.InfoMessage, Message.Type.Feedback, Message.Type.InlineForm, Message.Type.LoadMore, Message.Type.RequestLog)

        /**
         * Pixel sizes computed on first access and then shared by every holder.
         */
        @JvmStatic
        protected val _20DpInPixels by lazy { 20.toDp() }
        @JvmStatic
        protected val _16DpInPixels by lazy { 16.toDp() }
        @JvmStatic
        protected val _12DpInPixels by lazy { 12.toDp() }
        @JvmStatic
        protected val _10DpInPixels by lazy { 10.toDp() }
        @JvmStatic
        protected val _8DpInPixels by lazy { 8.toDp() }
        @JvmStatic
        protected val _20DpInPixelsFloat by lazy { 20.toDp().toFloat() }
        @JvmStatic
        protected val _12DpInPixelsFloat by lazy { 12.toDp().toFloat() }
        @JvmStatic
        protected val _10DpInPixelsFloat by lazy { 10.toDp().toFloat() }
        /**
         * GradientDrawable radii come in pairs for top-left, top-right, bottom-right and
         * bottom-left. This array rounds only the top two corners by 12 toDp; the next one rounds
         * only the bottom two.
         */
        @JvmStatic
        protected val imageViewTopCornerRadii by lazy { floatArrayOf(_12DpInPixelsFloat, _12DpInPixelsFloat, _12DpInPixelsFloat, _12DpInPixelsFloat, 0F, 0F, 0F, 0F) }
        @JvmStatic
        protected val imageViewBottomCornerRadii by lazy { floatArrayOf(0F, 0F, 0F, 0F, _12DpInPixelsFloat, _12DpInPixelsFloat, _12DpInPixelsFloat, _12DpInPixelsFloat) }

        /**
         * Example with radius 10: LTR gives 0,0,10,10,10,10,0,0, which rounds top-right and
         * bottom-right. RTL gives 10,10,0,0,0,0,10,10, which rounds top-left and bottom-left.
         */
        private fun getRightEndCornerRadii(radius: Float) = if(MobilistenUtil.isRtl()) floatArrayOf(radius, radius, 0.0f, 0.0f, 0.0f, 0.0f, radius, radius) else floatArrayOf(0.0f, 0.0f, radius, radius, radius, radius, 0.0f, 0.0f)

    }

}
