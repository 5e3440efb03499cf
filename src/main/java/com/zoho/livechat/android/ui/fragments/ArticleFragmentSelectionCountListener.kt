/*
 * This listener runs when a like or dislike animation ends. It writes the formatted new count into
 * the matching label. After a one-second pause it fades both vote buttons out and the thanks
 * message in. The three 200 ms linear fades are grouped in one AnimatorSet, so they start at the
 * same moment.
 */
package com.zoho.livechat.android.ui.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class ArticleFragmentSelectionCountListener(
    private val fragment: ArticleFragment, private val dislike: Boolean, private val count: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // dislike picks which label receives count, and the other label keeps its text.
        if (dislike) {
            fragment.dislikeTextView.text = fragment.numberFormat.format(count)
        } else {
            fragment.likeTextView.text = fragment.numberFormat.format(count)
        }

        // Each fade drives the view's alpha property, and fading to 0 leaves the view in the
        // layout until its end listener hides it.
        val likeViewAlpha = ObjectAnimator.ofFloat(fragment.likeLayout, "alpha", 0f)
        likeViewAlpha.duration = 200
        likeViewAlpha.interpolator = LinearInterpolator()
        likeViewAlpha.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // GONE removes the faded layout from layout, so it no longer takes space or
                // receives taps.
                fragment.likeLayout!!.visibility = View.GONE
            }
        })
        val disLikeViewAlpha = ObjectAnimator.ofFloat(fragment.dislikeLayout, "alpha", 0f)
        disLikeViewAlpha.duration = 200
        disLikeViewAlpha.interpolator = LinearInterpolator()
        disLikeViewAlpha.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                fragment.dislikeLayout!!.visibility = View.GONE
            }
        })
        val thanksLayoutViewAlpha = ObjectAnimator.ofFloat(fragment.thanksFeedbackView, "alpha", 1f)
        thanksLayoutViewAlpha.duration = 200
        thanksLayoutViewAlpha.interpolator = LinearInterpolator()
        thanksLayoutViewAlpha.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)

                // The thanks view is shown only when its fade begins, starting from fully
                // transparent.
                fragment.thanksFeedbackView.visibility = View.VISIBLE
                fragment.thanksFeedbackView.alpha = 0f
            }
        })

        val animatorSet = AnimatorSet()
        // after(1000) delays all three fades by 1000 ms, which keeps the updated count visible for
        // a second.
        animatorSet.play(likeViewAlpha).with(disLikeViewAlpha).with(thanksLayoutViewAlpha)
            .after(1000)
        animatorSet.start()
    }
}
