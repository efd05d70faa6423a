/*
 * Supplies the texts for a trial paywall. getConfig reads string resources and assembles a
 * TextConfig holding fine print, a title, button text and three step sections of bullets. The
 * inputs only fill format arguments, except that questionCount also decides which fine print is
 * used.
 */
package com.bravovel.soltetra.subscriptions.paywall

import com.bravovel.soltetra.R

abstract class PaywallTodayTomorrow1WithTrial1Screen : PaywallTodayTomorrow1WithTrialScreen() {
    @Suppress("LocalVariableName")
    override fun getConfig(
        price: String?,
        freeTrialPeriod: Int,
        questionCount: String?,
        trialPrice: String?,
    ): TextConfig {
        // Every lookup goes through context!!, so calling getConfig while context is null throws a
        // NullPointerException.
        val s1_title = context!!.resources.getString(R.string.paywall_trial_1_1_step1_title)
        val s1_1 = context!!.resources.getString(R.string.paywall_trial_1_1_step1_p1)
        val s1_2 = context!!.resources.getString(R.string.paywall_trial_1_1_step1_p2)
        val step1 =
            TextConfig.Section(
                s1_title,
                listOf(
                    TextConfig.Bullet(6, s1_1, null),
                    TextConfig.Bullet(6, s1_2, null),
                ),
            )

        val s2_title = context!!.resources.getString(R.string.paywall_trial_1_1_step2_title)
        val s2_1 = context!!.resources.getString(R.string.paywall_trial_1_1_step2_p1)
        val step2 = TextConfig.Section(s2_title, listOf(TextConfig.Bullet(6, s2_1, null)))

        // A null questionCount is formatted here as an empty string instead of failing.
        val s3_title =
            context!!.resources.getString(
                R.string.paywall_trial_1_1_step3_title,
                questionCount ?: "",
            )
        val s3_1 = context!!.resources.getString(R.string.paywall_trial_1_1_step3_p1)
        val s3_p1_part2 = context!!.resources.getString(R.string.paywall_trial_1_1_step3_p1_part2)
        val s3_2 = context!!.resources.getString(R.string.paywall_trial_1_1_step3_p2, freeTrialPeriod)
        // Only the first bullet of step 3 carries a second text part; every other bullet passes
        // null for it.
        val step3 =
            TextConfig.Section(
                s3_title,
                listOf(
                    TextConfig.Bullet(4, s3_1, s3_p1_part2),
                    TextConfig.Bullet(6, s3_2, null),
                ),
            )

        val steps = listOf(step1, step2, step3)

        // The fine print branches on questionCount, not on price. Without a count, the generic
        // cancel text is used and price is ignored; with one, the disclaimer shows the count and
        // either the price or the unavailable string.
        val finePrint =
            if (questionCount == null) {
                context!!.resources.getString(R.string.purchase_offer_cancel_in_store)
            } else {
                val priceText =
                    price ?: context!!.resources.getString(R.string.play_store_price_unavailable)
                context!!.resources.getString(
                    R.string.paywall_free_trial_disclaimer_with_price,
                    questionCount,
                    priceText,
                )
            }
        val title = context!!.resources.getString(R.string.paywall_trial_1_1_title)
        val ctaText = context!!.resources.getString(R.string.paywall_trial_1_1_continue)
        return TextConfig(finePrint, title, ctaText, steps)
    }
}
