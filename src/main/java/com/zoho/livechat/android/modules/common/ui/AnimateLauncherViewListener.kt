/*
 * After a launcher animation ends, clamps the current launcher's window position inside the
 * screen, applies it, and saves it through DeviceConfig. Only onAnimationEnd does any work; it
 * reads shared state from LauncherUtil and does nothing when there is no current launcher or that
 * launcher has no layout params.
 */
package com.zoho.livechat.android.modules.common.ui

import android.animation.Animator
import android.content.res.Configuration
import android.view.View
import com.zoho.livechat.android.config.DeviceConfig

class AnimateLauncherViewListener (
    private val launcherHeight: Int,
    private val launcherMargin: Int,
    private val launcherView: View
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {

        val launcher = LauncherUtil.currentLauncher

        if (launcher != null && launcher.layoutParams != null) {

            val orientation = LauncherUtil.application.resources.configuration.orientation
            val fullDeviceHeight = DeviceConfig.getFullDisplayHeight().toFloat()


            // This is the largest allowed y: screen height minus launcher height minus a margin on
            // each side, e.g. 2000 - 150 - 2 * 20 = 1810.
            var maxY =
                (LauncherUtil.screenHeight - launcherHeight) - (launcherMargin * 2)

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape, the status bar height is also taken off the allowed range.
                maxY -= DeviceConfig.getStatusBarHeight()
            }

            // x is capped so that the view's measured width stays on screen; it is not floored at
            // 0 until it is saved below.
            launcher.layoutParams!!.x = (LauncherUtil.screenWidth - launcherView.measuredWidth)
                .coerceAtMost(launcher.layoutParams!!.x)
            // y is held between 0 and maxY; if maxY is negative, coerceAtLeast(0) is applied last
            // and y becomes 0.
            launcher.layoutParams!!.y =
                maxY.coerceAtMost(launcher.layoutParams!!.y).coerceAtLeast(0)

            LauncherUtil.updateLayoutSafe(launcherView, launcher.layoutParams)

            // The stored y is scaled from the usable height to the full display height
            DeviceConfig.setLauncherPosition(
                launcher.layoutParams!!.x.coerceAtLeast(0),
                ((fullDeviceHeight / maxY) * launcher.layoutParams!!.y).toInt()
                    .coerceAtLeast(0)
            )
        }
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
