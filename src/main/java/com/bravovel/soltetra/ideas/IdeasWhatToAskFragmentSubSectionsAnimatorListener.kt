/*
 * Moves the subsections container, its title and the divider horizontally by each frame's animated
 * value, so they slide together.
 */
package com.bravovel.soltetra.ideas

import android.animation.ValueAnimator

internal class IdeasWhatToAskFragmentSubSectionsAnimatorListener(private val fragment: IdeasWhatToAskFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        with(IdeasWhatToAskFragment.Companion) {
            fragment._binding!!.run {
                // animatedValue must be a Float and _binding non-null for the whole animation, or
                // the cast or the !! throws.
                vgSubSections.translationX = (animation.animatedValue as Float)
                tvIdeasWhatToAskSubsection.translationX = (animation.animatedValue as Float)
                vIdeasDivider.translationX = (animation.animatedValue as Float)
            }
        }
    }
}
