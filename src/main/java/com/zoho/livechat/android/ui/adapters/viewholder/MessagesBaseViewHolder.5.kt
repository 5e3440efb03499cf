package com.zoho.livechat.android.ui.adapters.viewholder

import android.graphics.text.LineBreaker
import android.os.Build
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.databinding.SiqItemRepliedMessageBinding
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.applyRoundedCorner
import com.zoho.salesiqembed.ktx.applyRoundedCorners
import com.zoho.salesiqembed.ktx.changeColor
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import com.zoho.salesiqembed.ktx.setRippleDrawable
import com.zoho.salesiqembed.ktx.show
import com.zoho.salesiqembed.ktx.toDp

// View holder for chat messages: the replied-message layout, edited and time labels,
// and the text and comment display.
// Members used here but declared elsewhere in the class:
//   fun isLeft(): Boolean
//   fun getShortMessageMinimumWidth(): Int
//   fun getOverallWidth(): Int
//   private fun isShortWidthMessage(): Boolean
//   private fun isVeryShortWidthMessage(): Boolean
//   fun getTextMessageView(): TextView?
//   fun getTimeTextView(): TextView?
//   fun getEditedTagTextView(): TextView?
//   private val repliedMessageBinding: SiqItemRepliedMessageBinding
//   private fun removeRepliedMessageImagePreview()
//   fun isRightAlignedView(): Boolean
//   val context: Context
//   fun ViewGroup.removeIfAvailable(view: View?): ViewGroup
//   fun ViewGroup?.addIfNotExists(view: View, params: ViewGroup.LayoutParams? = null): ViewGroup
//   companion: val _10DpInPixels: Int, val _12DpInPixels: Int, val _8DpInPixels: Int
open class MessagesBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var message: Message? = null
    private var innerViewGroup: ViewGroup? = null

    private val commonAllowedShortWidthMessages: List<Message.Type>

    private var _repliedMessageBinding: SiqItemRepliedMessageBinding? = null

    // Created on first use: a square image at the end of the replied-message background,
    // with the sender name and message text constrained to end before it.
    private var _repliedMessageImagePreview: AppCompatImageView? = null
    /**
     * Created on first use and cached in _repliedMessageImagePreview, so the view is added and the
     * constraints are set only once until the field is cleared.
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
                    // Width and height of 0 mean "match constraints", so the size comes from the
                    // background's top, bottom and end anchors and the ratio below.
                    width = 0
                    height = 0
                    topMargin = padding
                    bottomMargin = padding
                    marginEnd = padding
                    // "W,1:1" derives the width from the height, which keeps the preview square.
                    // For example, a 48dp-tall background minus 4dp top and bottom margins gives a
                    // 40dp by 40dp preview.
                    dimensionRatio = "W,1:1"
                    matchConstraintPercentHeight = 1f
                    endToEnd = repliedMessageBinding.repliedMessageBackground.id
                    topToTop = repliedMessageBinding.repliedMessageBackground.id
                    bottomToBottom = repliedMessageBinding.repliedMessageBackground.id
                }.also {
                    layoutParams = it
                    repliedMessageBinding.textViewRepliedMessageSenderName.apply {
                        // The sender name is capped so it ends before the preview. Short messages
                        // use 55% of the short minimum width (200px gives 110px), and others use
                        // half the overall width.
                        maxWidth = if (isVeryShortWidthMessage() || isShortWidthMessage()) {
                            (getShortMessageMinimumWidth() * 0.55).toInt()
                        } else {
                            (getOverallWidth() * 0.5).toInt()
                        }
                        (layoutParams as ConstraintLayout.LayoutParams).apply {
                            endToStart = this@preview.id
                            // The layout's own endToEnd is unset so that endToStart on the preview
                            // decides where the text ends; leaving both set would give the view
                            // two competing end anchors.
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
                    // Rounds the preview's corners by 8dp, which is smaller than the 10dp radius
                    // used on the background ripple.
                    applyRoundedCorner(_8DpInPixels)
                }
            }
            // The field was assigned in the run block just above, so it is non-null at this point.
            _repliedMessageImagePreview!!
        }

    fun applyRounderCorners(layout: ViewGroup, backgroundColor: Int) {
        layout.applyRoundedCorners(
            null,
            _12DpInPixels,
            ResourceUtil.getColorAttribute(layout.context, backgroundColor)
        )
    }

    private fun applyRepliedMessageLayoutAttributes() {
        // Reply styling applies only when there is a message, it replies to another one, and it is
        // not deleted. Any other case tears the reply views down.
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
                // isLeft() picks the text and bar colors, while the ripple above uses
                // isRightAlignedView(), so the two choices follow separate checks.
                if (isLeft()) {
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

    private fun removeRepliedMessageViews() {
        // The image preview is removed together with the other reply views, so a recycled holder
        // shows none of them.
        removeRepliedMessageImagePreview()
        innerViewGroup?.removeIfAvailable(_repliedMessageBinding?.repliedMessageBackground)
        innerViewGroup?.removeIfAvailable(_repliedMessageBinding?.textViewRepliedMessage)
        innerViewGroup?.removeIfAvailable(_repliedMessageBinding?.textViewRepliedMessageSenderName)
        innerViewGroup?.removeIfAvailable(_repliedMessageBinding?.imageRepliedAttachmentType)
        innerViewGroup?.removeIfAvailable(_repliedMessageBinding?.verticalBar)
        innerViewGroup?.removeIfAvailable(_repliedMessageBinding?.verticalBarBottomSpace)
        // The binding reference is dropped after its views have been detached from innerViewGroup.
        _repliedMessageBinding = null
    }

    open fun setMessageDataAndTime(message: Message) {
        // The edited-tag color and text are set only for edited messages that are not deleted.
        // Whether the tags are visible is decided in setText and handleCommentAndTime.
        if (message.isEdited == true && message.isDeleted != true) {
            val color = if (isLeft()) {
                R.attr.siq_edited_message_text_color_operator
            } else {
                R.attr.siq_edited_message_text_color_visitor
            }
            getEditedTagTextView()?.setTextColor(context.getColorAttribute(color))
            getSecondaryEditedMessageTag()?.setTextColor(context.getColorAttribute(color))
            getEditedTagTextView()?.text = context.getString(R.string.mobilisten_message_edited)
            getSecondaryEditedMessageTag()?.text =
                context.getString(R.string.mobilisten_message_edited)
        }
        getTimeTextView()?.apply {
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

        // This runs after the colors are set; it then fills in the time text and chooses between
        // the primary and secondary labels.
        handleCommentAndTime(message)
    }

    fun setText(message: Message) {
        this.message = message
        getTextMessageView()?.apply {
            // The simple break strategy is applied on every bind, because a recycled view would
            // otherwise keep whatever strategy it had before.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
            } else {
                breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
            }
            MessagesAdapter.setFormattedTextToTextView(
                this,
                message.content,
                message,
                isLeft()
            )
        }
        // Deleted messages never show the edited tag, even when isEdited is true.
        if (message.isEdited == true && message.isDeleted != true) {
            getEditedTagTextView().show()
        } else {
            getEditedTagTextView().hide()
        }
    }

    fun handleCommentAndTime(message: Message) {
        this.message = message
        // Only the allowed short-width types and File messages that are not deleted are handled
        // here. For all other types, the text, time and tag views are left as they are.
        if ((commonAllowedShortWidthMessages.contains(message.messageType) || message.messageType == Message.Type.File) && message.isDeleted != true) {
            // For these types the text view shows the comment, not message.content, and it is
            // hidden when there is no comment.
            if (message.comment.isNullOrEmpty()) {
                getTextMessageView().hide()
            } else {
                getTextMessageView()?.let {
                    getTextMessageView().show()
                    MessagesAdapter.setFormattedTextToTextView(
                        it,
                        message.comment,
                        message,
                        isLeft()
                    )
                }
            }
            // Both time views get the same text; which one is visible is chosen below.
            getTimeTextView()?.apply {
                text = message.formattedClientTime
            }
            getSecondaryTimeTextView()?.apply {
                text = message.formattedClientTime
            }
            // File messages are not in this check, so they always take the non-edited branch and
            // never show an edited tag here.
            if (message.isEdited == true && message.isDeleted != true && commonAllowedShortWidthMessages.contains(
                    message.messageType
                )
            ) {
                // When there is a comment, the primary tag and time sit with the text. When there
                // is none, the secondary ones are shown instead, so exactly one of each pair is
                // visible.
                if (message.comment.isNotNullAndEmpty()) {
                    getEditedTagTextView()?.show()
                    getSecondaryEditedMessageTag()?.hide()
                    getTimeTextView()?.show()
                    getSecondaryTimeTextView()?.hide()
                } else {
                    getEditedTagTextView().hide()
                    getSecondaryEditedMessageTag().show()
                    getTimeTextView()?.hide()
                    getSecondaryTimeTextView()?.show()
                }
            } else {
                getEditedTagTextView().hide()
                getSecondaryEditedMessageTag().hide()
                if (message.comment.isNotNullAndEmpty()) {
                    getTimeTextView()?.show()
                    getSecondaryTimeTextView()?.hide()
                } else {
                    getTimeTextView()?.hide()
                    getSecondaryTimeTextView()?.show()
                }
            }
        }
    }

    /**
     * Returns null by default; subclasses override it to supply a view. With null, the calls above
     * that use ?. do nothing.
     */
    open fun getSecondaryTimeTextView(): MobilistenTextView? = null

    /**
     * Returns null by default, like getSecondaryTimeTextView.
     */
    open fun getSecondaryEditedMessageTag(): MobilistenTextView? {
        return null
    }
}
