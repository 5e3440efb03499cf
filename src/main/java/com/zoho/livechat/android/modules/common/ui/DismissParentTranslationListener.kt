/*
 * Animator listener for the drag-to-dismiss parent view. When its animation ends, it hides that
 * view, sets its translationY to the given total, and clears LauncherUtil's dismissing-animation
 * flag; start, repeat and cancel callbacks do nothing.
 */
package com.zoho.livechat.android.modules.common.ui

import android.animation.Animator
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.LauncherView
import com.zoho.salesiqembed.ktx.hide

class DismissParentTranslationListener(
    private val launcherView: LauncherView,
    private val totalTranslation: Float
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {

        // A null parent view skips both of these steps, but the flag below is still cleared.
        launcherView.dragHereToDismissParentView?.hide()
        launcherView.dragHereToDismissParentView?.translationY = totalTranslation

        LauncherUtil.setDismissingAnimationRunning(false)
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
