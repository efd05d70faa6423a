/*
 * Produces the TextConfig for a third membership paywall variant, resolving every string through
 * the screen's context. The result is three titled sections plus a title, a button label and a
 * footer. Its last section has a single bullet that formats price and freeTrialPeriod together.
 * Its footer falls back to its own cancel string when questionCount is null.
 */
package com.bravovel.soltetra.subscriptions.paywall

import com.bravovel.soltetra.R

abstract class PaywallMemberShip3Screen : BasePaywallMemberShipScreen() {
    /**
     * Final override, fixing the drawable for every subclass.
     */
    final override val imageResId: Int = R.drawable.ic_welcome

    /**
     * Price and freeTrialPeriod only fill string resources, while questionCount both selects and
     * fills the footer.
     */
    final override fun getConfig(
        price: Int,
        freeTrialPeriod: String?,
        questionCount: String?,
    ): TextConfig {
        // getContext() must be non-null here, or the double-bang throws NullPointerException
        // before any string is read.
        val context = getContext()!!
        // Section order is fixed as two bullets, two bullets, then one; price appears in the first
        // bullet and again in the last.
        val sections =
            listOf(
                TextConfig.Section(
                    title = context.resources.getString(R.string.paywall_membership3_step1_title),
                    bullets =
                        listOf(
                            TextConfig.Bullet(
                                indicator = 6,
                                text =
                                    context.resources.getString(
                                        R.string.paywall_membership3_step1_p1,
                                        price,
                                    ),
                            ),
                            TextConfig.Bullet(
                                indicator = 6,
                                text = context.resources.getString(R.string.paywall_membership3_step1_p2),
                            ),
                        ),
                ),
                TextConfig.Section(
                    title = context.resources.getString(R.string.paywall_membership3_step2_title),
                    bullets =
                        listOf(
                            TextConfig.Bullet(
                                indicator = 6,
                                text = context.resources.getString(R.string.paywall_membership3_step2_p1),
                            ),
                            TextConfig.Bullet(
                                indicator = 6,
                                text = context.resources.getString(R.string.paywall_membership3_step2_p2),
                            ),
                        ),
                ),
                TextConfig.Section(
                    title = context.resources.getString(R.string.paywall_membership3_step3_title),
                    bullets =
                        listOf(
                            TextConfig.Bullet(
                                indicator = 6,
                                text =
                                    context.resources.getString(
                                        R.string.paywall_membership3_step3_p1,
                                        price,
                                        freeTrialPeriod,
                                    ),
                            )
                        ),
                ),
            )

        // A non-null questionCount selects the disclaimer, formatted with questionCount and with
        // freeTrialPeriod, or the price-unavailable string when the period is null; otherwise the
        // footer is paywall_membership_3_cancel.
        return TextConfig(
            footerNotes =
                questionCount?.let {
                    context.resources.getString(
                        R.string.paywall_free_trial_disclaimer_with_price,
                        it,
                        freeTrialPeriod
                            ?: context.resources.getString(R.string.play_store_price_unavailable),
                    )
                } ?: context.resources.getString(R.string.paywall_membership_3_cancel),
            defaultTitle = context.resources.getString(R.string.paywall_membership3_title),
            defaultButtonText =
                context.resources.getString(
                    R.string.paywall_membership3_continue_button_default
                ),
            sections = sections,
        )
    }
}
