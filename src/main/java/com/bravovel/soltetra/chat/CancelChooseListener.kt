/*
 * No-argument callback that asks the fragment's view model to cancel choosing an astrologer.
 */
package com.bravovel.soltetra.chat

import kotlin.jvm.internal.Lambda

class CancelChooseListener(val chatFragment: ChatFragment) : Lambda<Unit>(0), () -> Unit {

  override fun invoke() {
    chatFragment.viewModel.cancelChooseAstrologer()
  }
}
