package com.zoho.livechat.android.modules.common.ui

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.WindowManager
import com.zoho.livechat.android.provider.MobilistenInitProvider

/**
 * Stand-in for the chat SDK's LauncherUtil (the SDK is not served by any registry): the floating
 * chat launchers, kept in memory, whose views it moves and removes through the current activity's
 * WindowManager.
 */
object LauncherUtil {

    class LauncherView(
        val layout: View?,
        val dragHereToDismissParentView: View?,
        val dragHereToDismissScrimView: View?,
        val dragHereToDismissTextView: View?
    ) {
        var layoutParams: WindowManager.LayoutParams? = null
    }

    val launchersMapView: MutableMap<String, LauncherView> = LinkedHashMap()
    var currentLauncher: LauncherView? = null
    var currentActivity: Activity? = null
    private var dismissingAnimationRunning = false

    val application: Application get() = checkNotNull(MobilistenInitProvider.application())
    val screenHeight: Int get() = application.resources.displayMetrics.heightPixels
    val screenWidth: Int get() = application.resources.displayMetrics.widthPixels

    fun setDismissingAnimationRunning(running: Boolean) {
        dismissingAnimationRunning = running
    }

    fun updateLayoutSafe(view: View, params: WindowManager.LayoutParams?) {
        runCatching { currentActivity?.windowManager?.updateViewLayout(view, params) }
    }

    fun removeLauncher(activity: Activity?) {
        currentLauncher?.layout?.let { layout -> runCatching { activity?.windowManager?.removeView(layout) } }
        currentLauncher = null
    }
}
