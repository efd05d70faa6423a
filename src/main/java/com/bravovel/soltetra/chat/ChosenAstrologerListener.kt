/*
 * Callback for a picked astrologer on a SelectAstrologer event; when showDiscountAfterSelection is
 * true the choice goes to showDiscount with the event's uuid, otherwise it goes straight to
 * onSelect.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.question.ChosenAstrologer

import kotlin.jvm.internal.Lambda

class ChosenAstrologerListener(
  val chatFragment: ChatFragment,
  val it: ChatOneOffEvent
) : Lambda<Unit>(1), (ChosenAstrologer) -> Unit {

  override fun invoke(chosenAstrologer: ChosenAstrologer) {
    (it as SelectAstrologer).let {
      if (it.showDiscountAfterSelection) {
        chatFragment.showDiscount(it.uuid, chosenAstrologer)
      } else {
        it.onSelect.invoke(chosenAstrologer)
      }
    }
  }
}
