/*
 * Completes the fade-in started by animateDismissHereText: when the animation ends, the dismiss
 * text's alpha is fixed at 1 and LauncherUtil's dismissing-animation flag is cleared.
 */
package com.zoho.livechat.android.modules.common.ui

import android.animation.Animator
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.LauncherView

class DismissTextAlphaListener(
    private val launcherView: LauncherView
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {

        launcherView.dragHereToDismissTextView?.setAlpha(1f)

        LauncherUtil.setDismissingAnimationRunning(false)
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
