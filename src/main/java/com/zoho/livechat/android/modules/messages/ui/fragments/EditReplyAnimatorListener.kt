/*
 * An animator listener for the edit-or-reply panel. When the animation ends, it sets the panel
 * back to wrap-content height, loads the message's image into the holder, and scrolls the chat to
 * the bottom if the list was showing position 0.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.animation.Animator
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.ChatViewHolder

class EditReplyAnimatorListener(private val layoutEditOrReply: ConstraintLayout, private val firstVisibleItemPosition: Int, private val fragment: ChatFragment, private val message: Message, private val holder: ChatViewHolder) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // Replacing any height set during the animation lets the panel size to its content, and
        // requestLayout applies the change.
        layoutEditOrReply.layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        layoutEditOrReply.requestLayout()
        ChatFragment.loadImageIfAvailable(message, holder)
        if (firstVisibleItemPosition == 0) {
            fragment.scrollToBottom()
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
