/*
 * Dialog callback that ignores the DialogInterface it receives and asks the fragment's view model
 * to cancel choosing an astrologer.
 */
package com.bravovel.soltetra.chat

import android.content.DialogInterface

import kotlin.jvm.internal.Lambda

class CancelChooseDialogListener(
  val chatFragment: ChatFragment
) : Lambda<Unit>(1), (DialogInterface) -> Unit {

  override fun invoke(it: DialogInterface) {
    chatFragment.viewModel.cancelChooseAstrologer()
  }
}
