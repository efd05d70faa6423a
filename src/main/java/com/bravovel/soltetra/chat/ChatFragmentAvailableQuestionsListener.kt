/*
 * Listener that, when its animation ends, sets the given text on the fragment's
 * available-questions text view; start, repeat and cancel do nothing.
 */
package com.bravovel.soltetra.chat

import android.animation.Animator

class ChatFragmentAvailableQuestionsListener(
  private val fragment: ChatFragment,
  private val availableQuestionText: String
) : Animator.AnimatorListener {
  override fun onAnimationRepeat(animation: Animator) = Unit
  override fun onAnimationCancel(animation: Animator) = Unit
  override fun onAnimationStart(animation: Animator) = Unit
  override fun onAnimationEnd(animation: Animator) {
    fragment._binding!!.fcAvailableQuestionsTextView.setText(availableQuestionText)
  }
}
