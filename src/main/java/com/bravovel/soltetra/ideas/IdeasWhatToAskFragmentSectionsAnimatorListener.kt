/*
 * Copies each animation frame's value into the horizontal translation of the sections container,
 * its title and the divider, so the three views slide as one.
 */
package com.bravovel.soltetra.ideas

import android.animation.ValueAnimator

internal class IdeasWhatToAskFragmentSectionsAnimatorListener(private val fragment: IdeasWhatToAskFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        with(IdeasWhatToAskFragment.Companion) {
            fragment._binding!!.run {
                // animatedValue is cast to Float, so the animator must produce floats. _binding
                // must be non-null during the animation, or !! throws.
                vgSections.translationX = (animation.animatedValue as Float)
                tvIdeasWhatToAsk.translationX = (animation.animatedValue as Float)
                vIdeasDivider.translationX = (animation.animatedValue as Float)
            }
        }
    }
}
