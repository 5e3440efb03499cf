/*
 * Waits until shortly before the given duration ends, then fades the drag-here-to-dismiss text in
 * from transparent to opaque over 150 ms. DismissTextAlphaListener then fixes the text's alpha at
 * 1 and clears the dismissing flag.
 */
package com.zoho.livechat.android.modules.common.ui

import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import com.zoho.livechat.android.modules.common.ui.LauncherUtil.LauncherView
import kotlinx.coroutines.delay

suspend fun animateDismissHereText(
    duration: Int,
    launcherView: LauncherView
) {
    // The fade starts 100 ms early, so a duration of 300 waits 200 ms; a duration of 100 or less
    // gives a zero or negative delay, which returns at once.
    delay((duration - 100).toLong())

    val dismissHereTextViewAnimator = ObjectAnimator.ofFloat(
        launcherView.dragHereToDismissTextView, "alpha", 0f, 1f
    )
    dismissHereTextViewAnimator.duration = 150
    dismissHereTextViewAnimator.interpolator = DecelerateInterpolator()
    dismissHereTextViewAnimator.addListener(
        DismissTextAlphaListener(launcherView)
    )
    dismissHereTextViewAnimator.start()
}
