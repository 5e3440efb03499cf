/*
 * When the preceding animation ends, this listener hides the normal icon and springs the selection
 * icon back to a vertical offset of zero.
 */
package com.zoho.livechat.android.ui.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

class ArticleFragmentSelectionAnimationListener(
    private val normalView: ImageView?, private val selectionView: ImageView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Precondition: normalView must be non-null when the animation ends, or this throws.
        normalView!!.visibility = View.GONE
        val springAnim = SpringAnimation(selectionView, DynamicAnimation.TRANSLATION_Y, 0f)
        val force = SpringForce()
        // A damping ratio below 1 lets the icon overshoot and bounce before settling, and
        // stiffness 1500 makes that bounce quick.
        force.dampingRatio = 0.5f
        force.stiffness = 1500f
        force.finalPosition = 0F
        springAnim.spring = force
        springAnim.start()
    }
}
