package com.zoho.livechat.android.ui.adapters.viewholder

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.R
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.applyRoundedCorner
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.orFalse
import com.zoho.salesiqembed.ktx.show
import com.zoho.salesiqembed.ktx.toDp
import kotlinx.coroutines.launch

open class MessagesBaseViewHolder(
    itemView: View,
    private val itemClickListener: MessagesItemClickListener?
) : RecyclerView.ViewHolder(itemView) {

    private var _ratedFeedbackIconBackgroundLayout: View? = null
    private var constraintSet: ConstraintSet? = null
    private var innerViewGroup: ViewGroup? = null
    private var isBackgroundHighlightAnimating = false
    private var message: Message? = null

    protected fun loadImageOrBlurView(
        imageView: ImageView,
        attachment: Message.Attachment,
        extras: Message.Extras?
    ) {
        MobilistenCoroutine.applicationScope.launch {
        }
    }

    /**
     * A null message counts as not right aligned, so layout falls back to the operator side.
     */
    protected fun isRightAlignedView(): Boolean = message?.isRightAligned.orFalse()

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

    private fun View.applyDefaultConstraints(): View {
        // The set is cloned from the parent once and reused, so connections from earlier binds
        // stay unless they are overwritten here.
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
                if (isShortWidthMessage()) shortViewSideMargin else MessagesAdapter.messageCardSideMargin
            )
            // Bias 1 pushes a visitor message to the end edge; bias 0 below keeps operator
            // messages at the start.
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
                if (isShortWidthMessage()) {
                    shortViewSideMargin
                } else if (LiveChatUtil.canShowOperatorImageInChat()) {
                    MessagesAdapter.messageCardSideMarginWithDp
                } else {
                    MessagesAdapter.messageCardSideMargin
                }
            )
            horizontalBias = 0f
        }
        constraintSet?.applyTo(messageParentView)
        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
            // Width 0 with constrained width makes the bubble fill the space between its
            // constraints instead of wrapping its content.
            width = if (!hasToForceShortWidth) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            this.horizontalBias = horizontalBias
            constrainedWidth = true
        }
        // Runs after the constraint set is applied so the sender name margins set here are not
        // overwritten.
        applySenderConstraints()
        return this
    }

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
            // Visitor messages never show an avatar.
            avatarView?.hide()
        } else if (LiveChatUtil.canShowOperatorImageInChat()) {
            if (message?.canShowSenderAvatar == true) {
                avatarView?.show()
            } else {
                // INVISIBLE keeps the avatar's space, so consecutive operator bubbles stay aligned
                // when only some show an avatar.
                avatarView?.visibility = View.INVISIBLE
            }
        } else {
            avatarView?.hide()
        }
    }

    fun resetBackgroundAnimationColor() {
        // The overlay view only exists while a highlight runs, so removal is skipped otherwise.
        if (isBackgroundHighlightAnimating) {
            messageParentView.removeIfAvailable(messageParentView.findViewById(R.id.background_animation_view))
        }
    }

    /**
     * Read from the theme on each access, so the colours follow the current context.
     */
    private val fromColorAnimation: Int
        get() = context.getColorAttribute(R.attr.siq_replied_message_highlight_color)
    private val toColorAnimation: Int
        get() = context.getColorAttribute(R.attr.siq_backgroundcolor)

    /**
     * A new animator is built on every read, so each highlight gets its own listeners and does not
     * share state with an earlier run.
     */
    private val backgroundHighlightAnimationValueAnimator: ValueAnimator
        get() {
            return ValueAnimator.ofObject(ArgbEvaluator(), fromColorAnimation, toColorAnimation)
        }

    private fun applyBackgroundHighlightViewConstraints() {
        val constraints = ConstraintSet()
        constraints.clone(messageParentView)
        // Top and bottom are pinned to the inner view group with a 1.5 dp margin converted to
        // pixels and negated; with no inner group only start and end are set.
        innerViewGroup?.let { viewGroup ->
            constraints.connect(
                R.id.background_animation_view,
                ConstraintSet.TOP,
                viewGroup.id,
                ConstraintSet.TOP,
                -(toDp(1.5f))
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
                -(toDp(1.5f))
            )
        }
        constraints.applyTo(messageParentView)
    }

    fun highlightBackground(position: Int) {
        // Holders are recycled, so the highlight only starts when this holder is still bound to
        // the requested adapter position.
        if (bindingAdapterPosition == position) {
            val valueAnimator = backgroundHighlightAnimationValueAnimator
            val backgroundAnimationView = View(context)
            backgroundAnimationView.id = R.id.background_animation_view
            backgroundAnimationView.layoutParams =
                ConstraintLayout.LayoutParams(0, 0)
            // A negative elevation draws the overlay behind the message bubble, so only the area
            // around the bubble appears tinted.
            backgroundAnimationView.elevation = toDp(-1).toFloat()
            messageParentView.addIfNotExists(backgroundAnimationView)
            applyBackgroundHighlightViewConstraints()
            // Set before starting so resetBackgroundAnimationColor can remove the overlay if the
            // row is reset while the animation runs.
            isBackgroundHighlightAnimating = true
            with(valueAnimator) {
                duration = 3000L
                interpolator = DecelerateInterpolator()
                addUpdateListener {
                    // If the holder is rebound to another row mid-animation, the overlay jumps
                    // straight to the end colour so the highlight does not show on the wrong
                    // message.
                    if (bindingAdapterPosition == position) {
                        backgroundAnimationView.setBackgroundColor(it.animatedValue as Int)
                    } else {
                        backgroundAnimationView.setBackgroundColor(toColorAnimation)
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // The overlay is removed and the flag cleared only on end; cancel leaves both
                    // as they are.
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

    protected fun getRatedFeedbackIconBackgroundLayout(): View {
        val ratedIconLayout = View(context)
        ratedIconLayout.id = R.id.siq_message_rating_layout
        messageParentView.addIfNotExists(ratedIconLayout)
        val layoutParams = ratedIconLayout.layoutParams as ConstraintLayout.LayoutParams
        // The icon area is 36 by 28 dp, converted to pixels, raised by a 2 dp elevation so it
        // draws above the bubble.
        layoutParams.width = toDp(36)
        layoutParams.height = toDp(28)
        ratedIconLayout.elevation = toDp(2).toFloat()
        // The icon hangs below the inner group, bounded by its end edge; without an inner group
        // these constraints are left unset.
        innerViewGroup?.let { viewGroup ->
            layoutParams.bottomToBottom = viewGroup.id
            layoutParams.startToEnd = viewGroup.id
            layoutParams.endToEnd = viewGroup.id
            layoutParams.topToBottom = viewGroup.id
        }
        ratedIconLayout.layoutParams = layoutParams
        // A 20 dp spacer under the inner group, spanning the parent width, reserves room for the
        // icon below the bubble.
        val padView = View(context)
        messageParentView.addIfNotExists(padView)
        val padParams = padView.layoutParams as ConstraintLayout.LayoutParams
        innerViewGroup?.let { viewGroup ->
            padParams.topToBottom = viewGroup.id
        }
        padParams.height = toDp(20)
        padParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        padParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        // The click is forwarded only when a message is bound and a listener was given.
        ratedIconLayout.setOnClickListener { message?.let { itemClickListener?.onRatingIconClick(it) } }
        _ratedFeedbackIconBackgroundLayout = ratedIconLayout
        return ratedIconLayout
    }
}
