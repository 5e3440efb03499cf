package com.zoho.livechat.android.ui.adapters.viewholder

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.databinding.ItemRecyclerViewBinding
import com.zoho.livechat.android.databinding.SiqItemBotSkipBinding
import com.zoho.livechat.android.databinding.SiqItemRepliedMessageBinding
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView
import com.zoho.livechat.android.modules.conversations.data.local.WaitingChatDetails
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.uts.ui.helpers.UtsHelper
import com.zoho.livechat.android.parser.SmileyParser
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.show
import com.zoho.salesiqembed.ktx.toDp

/**
 * Base holder for chat message rows. The view fields are resolved through Lazy delegates, so each
 * view is looked up on first access only; a delegated property read before its Lazy field is
 * assigned throws, because the backing field is lateinit.
 */
open class MessagesBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private lateinit var messageParentViewLazy: Lazy<ConstraintLayout>
    private lateinit var textMessageViewLazy: Lazy<TextView>
    private lateinit var timeTextViewLazy: Lazy<TextView?>
    private lateinit var messageStatusIconLazy: Lazy<ImageView>
    private lateinit var avatarViewLazy: Lazy<ImageView>
    private lateinit var senderNameViewLazy: Lazy<MobilistenTextView>
    private lateinit var timeMiddleLayoutLazy: Lazy<Group>
    private lateinit var timeMiddleLineViewLazy: Lazy<View>
    private lateinit var timeMiddleTextViewLazy: Lazy<MobilistenTextView>
    private lateinit var editedTagTextViewLazy: Lazy<TextView>
    private lateinit var layoutInflaterLazy: Lazy<LayoutInflater>
    private lateinit var skipParentViewLazy: Lazy<LinearLayout>
    private lateinit var skipViewLazy: Lazy<RelativeLayout>
    private lateinit var statusFailedIconLazy: Lazy<ImageView>
    private lateinit var onMessageLongClickListenerLazy: Lazy<View.OnLongClickListener?>
    private var itemClickListener: MessagesItemClickListener? = null
    var innerViewGroup: ViewGroup? = null
    var message: Message? = null
    private var marginBottom = 0
    private var salesIQChat: SalesIQChat? = null

    /**
     * This list is created empty and never added to here, so isVeryShortWidthMessage is false for
     * every message unless a subclass reaches the list some other way.
     */
    private val veryShortWidthMessages: List<Message.Type> = ArrayList()
    private val isVeryShortWidthMessage: Boolean
        get() {
            message?.run {
                // Deleted messages never count as very short, even when their type is in the list.
                // A null message also yields false.
                return messageType != null && isDeleted != true && veryShortWidthMessages.contains(messageType)
            } ?: let {
                return false
            }
        }

    /**
     * Start margin for a short bubble: 94dp for right-aligned rows, 56dp for left rows that show
     * the operator image, and 94dp otherwise.
     */
    protected val shortViewSideMargin: Int
        get() {

            val marginStart = if (isRightAlignedView) {
                94.toDp()
            } else {
                if (LiveChatUtil.canShowOperatorImageInChat()) {
                    56.toDp()
                } else {
                    94.toDp()
                }
            }

            // In landscape the margin is not the fixed dp value. It is overallWidth minus (full
            // display height minus the margin). For example, with overallWidth 2000, a display
            // height of 1080 and a margin of 94 the result is 2000 - 986 = 1014.
            return if (MobilistenUtil.isInLandscape()) {
                overallWidth - (DeviceConfig.getFullDisplayHeight() - marginStart)
            } else {
                marginStart
            }
        }


    val messageParentView: ConstraintLayout by messageParentViewLazy


    protected val textMessageView: TextView by textMessageViewLazy

    protected val timeTextView: TextView? by timeTextViewLazy


    val messageStatusIcon: ImageView by messageStatusIconLazy


    internal val avatarView: ImageView by avatarViewLazy

    private val senderNameView: MobilistenTextView by senderNameViewLazy

    private val timeMiddleLayout: Group by timeMiddleLayoutLazy

    private val timeMiddleLineView: View by timeMiddleLineViewLazy

    private val timeMiddleTextView: MobilistenTextView by timeMiddleTextViewLazy

    protected val editedTagTextView: TextView by editedTagTextViewLazy

    private val layoutInflater: LayoutInflater by layoutInflaterLazy

    private var cachedMultipleProductViewHolderElementsList: RecyclerView? = null
    protected val multipleProductViewHolderElementsList: RecyclerView
        get() {
            // The list is inflated into messageParentView once and then reused for every later
            // render. Its top is tied to innerViewGroup as it stood at first access, so that link
            // is not refreshed when innerViewGroup changes later.
            return cachedMultipleProductViewHolderElementsList ?: ItemRecyclerViewBinding.inflate(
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
            }.also { cachedMultipleProductViewHolderElementsList = it }
        }

    private var cachedSuggestionsList: RecyclerView? = null
    /**
     * Horizontal suggestion chips. render() removes this list and clears the cache on each bind,
     * so a fresh list is inflated the next time it is read.
     */
    private val suggestionsList: RecyclerView
        get() = cachedSuggestionsList ?: ItemRecyclerViewBinding.inflate(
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

            // With clipToPadding off, items can scroll into the padding area, and the decoration
            // spacing at the ends is not cut off.
            clipToPadding = false
        }.also { cachedSuggestionsList = it }


    private var cachedSuggestionFlexboxLayout: FlexboxLayout? = null
    /**
     * A wrapping row of suggestion chips with dividers between items on both axes. Like
     * suggestionsList, it is dropped and recreated per bind.
     */
    private val suggestionFlexboxLayout: FlexboxLayout
        get() {
            return cachedSuggestionFlexboxLayout ?: FlexboxLayout(context).apply {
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
            }.also { cachedSuggestionFlexboxLayout = it }
        }

    private var cachedSkipLayout: CardView? = null
    private val skipLayout: CardView
        get() {
            // The skip card is attached to messageParentView at inflate time (attachToRoot is
            // true). Because of this the cast of its existing layoutParams to ConstraintLayout
            // params holds.
            return cachedSkipLayout ?: SiqItemBotSkipBinding.inflate(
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
            }.also { cachedSkipLayout = it }

        }

    private val skipParentView: LinearLayout by skipParentViewLazy

    private val skipView: RelativeLayout by skipViewLazy

    protected val statusFailedIcon: ImageView by statusFailedIconLazy

    private var cachedRepliedMessageBinding: SiqItemRepliedMessageBinding? = null
    private val repliedMessageBinding: SiqItemRepliedMessageBinding
        get() {
            // Needs innerViewGroup to be non-null the first time it is read, otherwise the !!
            // throws. The binding is inflated into innerViewGroup once and then cached.
            return cachedRepliedMessageBinding ?: SiqItemRepliedMessageBinding.inflate(
                layoutInflater,
                innerViewGroup!!
            ).apply {
                repliedMessageBackground.setOnLongClickListener(onMessageLongClickListener)
                // The click handler reads the holder's current message when it is clicked, not the
                // message at inflate time, so the reused binding follows the rebinds.
                repliedMessageBackground.setOnClickListener {
                    message?.let {
                        itemClickListener?.onRepliedBackgroundClick(it)
                    }
                }
                cachedRepliedMessageBinding = this
            }
        }

    protected val onMessageLongClickListener: View.OnLongClickListener? by onMessageLongClickListenerLazy

    private var canSkip = false

    /**
     * Binds one message. The order matters: the chat and message fields are set first, because the
     * helpers called below read them. Old suggestion views are detached before the side-specific
     * setup runs.
     */
    open fun render(chat: SalesIQChat?, message: Message) {
        this.salesIQChat = chat
        this.message = message

        innerViewGroup?.applyDefaultConstraints()
        innerViewGroup?.applyDefaultAttributes()
        applyRepliedMessageLayoutAttributes()
        handleMultipleProductViewHolder()

        setTextColor()
        // Reset on every bind, so a skip state left over from a recycled message is not kept.
        canSkip = true

        // The views are removed from the parent before their caches are nulled. If the caches were
        // cleared first, the old views would stay attached and duplicate on reuse.
        messageParentView.removeIfAvailable(cachedSuggestionsList)
        messageParentView.removeIfAvailable(cachedSuggestionFlexboxLayout)
        cachedSuggestionFlexboxLayout = null
        cachedSuggestionsList = null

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
            // Visitor-side rows drop the start and end margins and keep only marginBottom.
            invalidateMargin()
            // Hidden first on every bind, because a recycled holder may still show it. It is shown
            // again only for failed messages.
            statusFailedIcon.hide()
            if (LiveChatUtil.showVisitorName()) {
                // Anonymous visitor names are replaced by the localized "you" label, as they are
                // when visitor names are off.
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

        if (message.timeDifferenceContent.isNotNull() || message.isFirstMessage) {
            // For a non-first message that belongs to a waiting chat handled by a bot, the sender
            // name is made INVISIBLE rather than GONE, so it still takes up its space in the
            // layout.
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
            // SRC_IN tints the line drawable with the theme colour while keeping the drawable's
            // own shape.
            timeMiddleLineView.background.colorFilter = PorterDuffColorFilter(
                context.getColorAttribute(R.attr.siq_time_middle_layout_line_view_color),
                PorterDuff.Mode.SRC_IN
            )
            // Fallback order: the precomputed difference text first, then a date difference
            // computed from previousMessageTime when that value is positive, and finally the
            // "today" label. A previousMessageTime of zero or less never reaches
            // getDateDifference.
            timeMiddleTextView.text =
                message.timeDifferenceContent ?: (message.previousMessageTime > 0)
                    .takeIf { it }?.let {
                        com.zoho.livechat.android.utils.LiveChatUtil.getDateDifference(
                            context,
                            message.previousMessageTime
                        )
                    } ?: context.getString(R.string.livechat_day_today)

        } else {
            timeMiddleLayout.visibility = View.GONE
        }

        setTime(message)

        // Runs after the time and header setup so that the replied-message layout and message data
        // are applied last.
        handleRepliedMessageLayout(message)
        setMessageDataAndTime(message)

    }

    private fun setTime(message: Message) {
        // timeTextView is nullable because some layouts have no time view. In that case nothing is
        // set.
        timeTextView?.apply {
            text = message.formattedClientTime
        }
    }

    private fun invalidateMargin() {
        // When the parent's params are not margin params, no margins are changed.
        val marginParams = messageParentView.layoutParams as? ViewGroup.MarginLayoutParams
        marginParams?.apply {
            setMargins(0, 0, 0, marginBottom)
            marginStart = 0
            marginEnd = 0
            messageParentView.layoutParams = this
        }

    }
}
