/*
 * Copies each animated value into the overlay's alpha, so the animator must produce Float values,
 * as ValueAnimator.ofFloat does.
 */
package com.bravovel.soltetra.chat

import android.animation.ValueAnimator

internal class OverlayAnimatorUpdateListener(private val chatFragment: ChatFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        chatFragment._binding!!.overlayView.alpha = animation.animatedValue as Float
    }
}
