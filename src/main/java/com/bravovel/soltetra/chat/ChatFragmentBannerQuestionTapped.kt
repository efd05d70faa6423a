/*
 * Two-argument callback that passes a tapped banner question to the view model, reordering the
 * arguments to question first, then banner id.
 */
package com.bravovel.soltetra.chat

import kotlin.jvm.internal.Lambda

class ChatFragmentBannerQuestionTapped(private val fragment: ChatFragment) :
  Lambda<Unit>(2), (Long, String) -> Unit {
  override fun invoke(bannerId: Long, recommendedQuestion: String) {
    fragment.viewModel.bannerQuestionTapped(recommendedQuestion, bannerId)
  }
}
