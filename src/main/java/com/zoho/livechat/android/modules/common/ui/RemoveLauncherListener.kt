/*
 * Animator listener for the launcher's exit animation. When it ends, the listener removes the
 * launcher from the current activity and stores the device width and full display height as the
 * launcher position.
 */
package com.zoho.livechat.android.modules.common.ui

import android.animation.Animator
import com.zoho.livechat.android.config.DeviceConfig

class RemoveLauncherListener : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {

        LauncherUtil.removeLauncher(LauncherUtil.currentActivity)

        // This stores the bottom-right screen corner, not the point where the launcher was last
        // placed.
        DeviceConfig.setLauncherPosition(
            DeviceConfig.getDeviceWidth(),
            DeviceConfig.getFullDisplayHeight()
        )
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {}
}
