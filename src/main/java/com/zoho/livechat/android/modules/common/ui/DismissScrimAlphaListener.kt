/*
 * Animator listener for the drag-to-dismiss scrim. When its animation ends, the scrim is hidden,
 * its alpha is set to the given end value, and LauncherUtil's dismissing-animation flag is
 * cleared.
 */
package com.zoho.livechat.android.modules.common.ui

import android.animation.Animator
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.LauncherView
import com.zoho.salesiqembed.ktx.hide

class DismissScrimAlphaListener(
    private val launcherView: LauncherView,
    private val scrimViewAlphaEnd: Float
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {

        // A null scrim view skips both steps but still clears the flag.
        launcherView.dragHereToDismissScrimView?.hide()
        launcherView.dragHereToDismissScrimView?.alpha = scrimViewAlphaEnd

        LauncherUtil.setDismissingAnimationRunning(false)
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
