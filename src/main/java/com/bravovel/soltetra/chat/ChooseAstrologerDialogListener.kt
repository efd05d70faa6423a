/*
 * Dialog button callback that picks AnyAstrologer for a SelectAstrologer event. When
 * showDiscountAfterSelection is set, it shows the discount first; otherwise it calls onSelect
 * directly. An event of any other type throws.
 */
package com.bravovel.soltetra.chat

import android.content.DialogInterface

import com.bravovel.soltetra.question.AnyAstrologer

import kotlin.jvm.internal.Lambda

class ChooseAstrologerDialogListener(
  val chatFragment: ChatFragment,
  val it: ChatOneOffEvent
) : Lambda<Unit>(2), (DialogInterface, Int) -> Unit {

  override fun invoke(di: DialogInterface, i: Int) {
    (it as SelectAstrologer).let {
      if (it.showDiscountAfterSelection)
        chatFragment.showDiscount(it.uuid, AnyAstrologer)
      else {
        with(it.onSelect) {
          invoke(AnyAstrologer)
        }
      }
    }
  }
}
