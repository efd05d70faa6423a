/*
 * Produces the TextConfig for another membership paywall variant: getConfig resolves localized
 * strings through the context and arranges them into three titled sections, a title, a button
 * label and a footer. Price is formatted into the first bullet of the first section, and
 * freeTrialPeriod into the last bullet of the third. The footer's cancel text and the button label
 * reuse the paywall_membership_1_second resources. The disclaimer gets a fallback text when
 * freeTrialPeriod is null.
 */
package com.bravovel.soltetra.subscriptions.paywall

import com.bravovel.soltetra.R

abstract class PaywallMemberShip21Screen : BasePaywallMemberShipScreen() {
    /**
     * Final, so subclasses cannot swap the header drawable.
     */
    final override val imageResId: Int = R.drawable.ic_welcome

    final override fun getConfig(
        price: Int,
        freeTrialPeriod: String?,
        questionCount: String?,
    ): TextConfig {
        // Throws NullPointerException if called while getContext() returns null, before any string
        // is read.
        val context = getContext()!!
        // Three sections with two, one and two bullets, in that order; all bullets use the same
        // indicator value.
        val sections =
            listOf(
                TextConfig.Section(
                    title = context.resources.getString(R.string.paywall_membership_2_1_step1_title),
                    bullets =
                        listOf(
                            TextConfig.Bullet(
                                indicator = 6,
                                text =
                                    context.resources.getString(
                                        R.string.paywall_membership_2_1_step1_p1,
                                        price,
                                    ),
                            ),
                            TextConfig.Bullet(
                                indicator = 6,
                                text = context.resources.getString(R.string.paywall_membership_2_1_step1_p2),
                            ),
                        ),
                ),
                TextConfig.Section(
                    title = context.resources.getString(R.string.paywall_membership_2_1_step2_title),
                    bullets =
                        listOf(
                            TextConfig.Bullet(
                                indicator = 6,
                                text = context.resources.getString(R.string.paywall_membership_2_1_step2_p1),
                            )
                        ),
                ),
                TextConfig.Section(
                    title = context.resources.getString(R.string.paywall_membership_2_1_step3_title),
                    bullets =
                        listOf(
                            TextConfig.Bullet(
                                indicator = 6,
                                text = context.resources.getString(R.string.paywall_membership_2_1_step3_p1),
                            ),
                            TextConfig.Bullet(
                                indicator = 6,
                                text =
                                    context.resources.getString(
                                        R.string.paywall_membership_2_1_step3_p2,
                                        freeTrialPeriod,
                                    ),
                            ),
                        ),
                ),
            )

        // When questionCount is non-null, the disclaimer receives it plus either freeTrialPeriod
        // or, if that is null, the play_store_price_unavailable string; a null questionCount skips
        // both and shows the cancel text.
        return TextConfig(
            footerNotes =
                questionCount?.let {
                    context.resources.getString(
                        R.string.paywall_free_trial_disclaimer_with_price,
                        it,
                        freeTrialPeriod
                            ?: context.resources.getString(R.string.play_store_price_unavailable),
                    )
                } ?: context.resources.getString(R.string.paywall_membership_1_second_cancel),
            defaultTitle = context.resources.getString(R.string.paywall_membership_2_1_title),
            defaultButtonText =
                context.resources.getString(
                    R.string.paywall_membership_1_second_continue_button_default
                ),
            sections = sections,
        )
    }
}
