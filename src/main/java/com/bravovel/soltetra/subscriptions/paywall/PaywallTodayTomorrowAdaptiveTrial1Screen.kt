/*
 * Builds the text configuration for an adaptive-trial paywall: three titled step sections, a
 * footer disclaimer, a title and a button label, all read from string resources. Which strings are
 * used depends on whether trialPrice and questionCount are null. The values of price,
 * questionCount and freeTrialPeriod are formatted into some of these strings. Both overrides are
 * final, so subclasses inherit this wording unchanged.
 */
package com.bravovel.soltetra.subscriptions.paywall

import com.bravovel.soltetra.R
import com.bravovel.soltetra.subscriptions.paywall.TextConfig.Bullet
import com.bravovel.soltetra.subscriptions.paywall.TextConfig.Section

abstract class PaywallTodayTomorrowAdaptiveTrial1Screen : PaywallTodayTomorrow1WithTrialScreen() {
  /**
   * Always true here, and because it is final no subclass can turn it off.
   */
  final override fun forceUseDefaultButton(): Boolean = true

  /**
   * Every resource lookup goes through context!!, so calling this while context is null throws a
   * NullPointerException.
   */
  final override fun getConfig(
    price: String?,
    freeTrialPeriod: Int,
    questionCount: String?,
    trialPrice: String?
  ): TextConfig {
    // A null trialPrice selects the free wording and any non-null value selects the paid wording;
    // the same test later picks the button label.
    val step1P1 = if (trialPrice == null) {
      Bullet(
        6,
        context!!.resources.getString(R.string.paywall_adaptive_trial_1_step1_p1_free),
        null
      )
    } else {
      Bullet(
        6,
        context!!.resources.getString(R.string.paywall_adaptive_trial_1_step1_p1_paid),
        null
      )
    }
    val step1P2 = Bullet(
      6,
      context!!.resources.getString(R.string.paywall_adaptive_trial_1_step1_p2),
      null
    )
    val section1 = Section(
      title = context!!.resources.getString(R.string.paywall_adaptive_trial_1_step1_title),
      bullets = listOf(step1P1, step1P2)
    )

    val section2 = Section(
      title = context!!.resources.getString(R.string.paywall_adaptive_trial_1_step2_title),
      bullets = listOf(
        Bullet(
          6,
          context!!.resources.getString(R.string.paywall_adaptive_trial_1_step2_p1),
          null
        )
      )
    )

    // A null questionCount is formatted into the title as an empty string rather than passed as
    // null.
    val section3 = Section(
      title = context!!.resources.getString(R.string.paywall_adaptive_trial_1_step3_title, questionCount ?: ""),
      bullets = listOf(
        Bullet(
          4,
          context!!.resources.getString(R.string.paywall_adaptive_trial_1_step3_p1),
          context!!.resources.getString(R.string.paywall_adaptive_trial_1_step3_p1_part2)
        ),
        Bullet(
          6,
          context!!.resources.getString(R.string.paywall_adaptive_trial_1_step3_p2, freeTrialPeriod),
          null
        )
      )
    )

    // Without a questionCount the generic store-cancellation notice is shown. Otherwise the
    // disclaimer is formatted with questionCount and price, falling back to the unavailable-price
    // string when price is null. This branch is the only place price is read.
    val disclaimer = if (questionCount == null) {
      context!!.resources.getString(R.string.purchase_offer_cancel_in_store)
    } else {
      context!!.resources.getString(
        R.string.paywall_adaptive_trial_1_disclaimer_with_price,
        questionCount,
        price ?: context!!.resources.getString(R.string.play_store_price_unavailable)
      )
    }

    return TextConfig(
      footerNotes = disclaimer,
      defaultTitle = context!!.resources.getString(R.string.paywall_adaptive_trial_1_title),
      defaultButtonText = if (trialPrice == null) context!!.resources.getString(R.string.paywall_adaptive_trial_1_continue_free)
      else context!!.resources.getString(
        R.string.paywall_adaptive_trial_1_continue_paid,
        trialPrice
      ),
      sections = listOf(section1, section2, section3)
    )
  }
}
