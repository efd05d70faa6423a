/*
 * Hides the overlay view once its animation ends; a cancelled animation leaves the view as it is.
 * The view binding must still exist at that point.
 */
package com.bravovel.soltetra.chat

import android.animation.Animator
import android.view.View

internal class HideOverlayAnimatorListener(private val chatFragment: ChatFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        chatFragment._binding!!.overlayView.visibility = View.GONE
    }
}
