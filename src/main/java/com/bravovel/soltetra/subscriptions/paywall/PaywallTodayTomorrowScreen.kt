/*
 * Supplies a three-step text configuration for a today/tomorrow paywall, reading every string from
 * resources through the attached context. Only freeTrialPeriod changes the structure, by deciding
 * whether the first section gets its trial bullet. The price is formatted into the last bullet,
 * and questionCount and trialPrice are never read. The title, button label and footer notes are
 * the same on every call.
 */
package com.bravovel.soltetra.subscriptions.paywall

import com.bravovel.soltetra.R
import com.bravovel.soltetra.subscriptions.paywall.TextConfig.Bullet
import com.bravovel.soltetra.subscriptions.paywall.TextConfig.Section

abstract class PaywallTodayTomorrowScreen : PaywallTodayTomorrow1WithTrialScreen() {
  final override fun getConfig(
    price: String?,
    freeTrialPeriod: Int,
    questionCount: String?,
    trialPrice: String?
  ): TextConfig {
    // Each context access uses !!, so this throws if context is null when it is called.
    return TextConfig(
      footerNotes = context!!.resources.getString(R.string.paywalltoday_tomorrow_disclaimer),
      defaultTitle = context!!.resources.getString(R.string.paywall_today_tomorrow_title),
      defaultButtonText = context!!.resources.getString(R.string.continue_button),
      sections = listOf(
        Section(
          title = context!!.resources.getString(R.string.paywall_today_tomorrow_step1_title),
          bullets = listOfNotNull(
            if (freeTrialPeriod > 0) {
              // When freeTrialPeriod is 0 or negative this branch yields null and listOfNotNull
              // drops it, leaving the first section with one bullet. For example, a value of 7
              // gives the formatted trial bullet followed by the p2 bullet.
              Bullet(
                6,
                context!!.resources.getString(R.string.paywall_today_tomorrow_step1_p1, freeTrialPeriod),
                null
              )
            } else
              null,
            Bullet(
              6,
              context!!.resources.getString(R.string.paywall_today_tomorrow_step1_p2),
              null
            )
          )
        ),
        Section(
          title = context!!.resources.getString(R.string.paywall_today_tomorrow_step2_title),
          bullets = listOf(
            Bullet(
              6,
              context!!.resources.getString(R.string.paywall_today_tomorrow_step2_p1),
              null
            )
          )
        ),
        Section(
          title = context!!.resources.getString(R.string.paywall_today_tomorrow_step3_title),
          bullets = listOf(
            Bullet(
              6,
              context!!.resources.getString(R.string.paywall_today_tomorrow_step3_p1),
              null
            ),
            Bullet(
              6,
              context!!.resources.getString(
                R.string.paywall_today_tomorrow_step3_p2,
                price
              ),
              null
            )
          )
        )
      )
    )
  }
}
