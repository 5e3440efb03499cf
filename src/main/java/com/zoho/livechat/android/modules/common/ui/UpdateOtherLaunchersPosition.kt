/*
 * Copies one launcher's window x and y to every other launcher layout held in
 * LauncherUtil.launchersMapView, then applies each new position through updateLayoutSafe.
 */
package com.zoho.livechat.android.modules.common.ui

import android.view.View
import android.view.WindowManager
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.LauncherView

// Moves every other launcher layout to the given position
fun updateOtherLaunchersPosition(launcherView: LauncherView, params: WindowManager.LayoutParams) {

    // Entries are walked in reverse map order; an entry is skipped when its layout is null or is
    // the same layout as the passed launcherView's.
    for (dismissalLauncher in LauncherUtil.launchersMapView.entries.reversed()) {

        if (dismissalLauncher.value.layout != null
            && dismissalLauncher.value.layout != launcherView.layout) {

            (dismissalLauncher.value.layout!!
                .layoutParams as? WindowManager.LayoutParams)?.x = params.x
            (dismissalLauncher.value.layout!!
                .layoutParams as? WindowManager.LayoutParams)?.y = params.y

            // Only layouts whose params are WindowManager.LayoutParams get the new x and y; for
            // any other layout, updateLayoutSafe receives null params.
            LauncherUtil.updateLayoutSafe(
                dismissalLauncher.value.layout as View,
                (dismissalLauncher.value.layout!!
                    .layoutParams as? WindowManager.LayoutParams)
            )
        }
    }
}
