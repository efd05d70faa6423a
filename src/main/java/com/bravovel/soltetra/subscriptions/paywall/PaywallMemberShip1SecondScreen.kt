/*
 * Builds the text content for a membership paywall screen: getConfig reads localized strings
 * through the screen's context and assembles them into one TextConfig. That TextConfig holds three
 * titled sections of bullets, a footer, a title and a button label. imageResId and getConfig are
 * final, so subclasses can only vary what the base class leaves open. The price feeds both a
 * derived extra count and a formatted bullet, while questionCount decides which footer is shown.
 */
package com.bravovel.soltetra.subscriptions.paywall

import com.bravovel.soltetra.R

abstract class PaywallMemberShip1SecondScreen : BasePaywallMemberShipScreen() {
    /**
     * Final, so every subclass shows the same drawable.
     */
    final override val imageResId: Int = R.drawable.ic_welcome

    /**
     * The result depends on these three arguments and the context's string resources, with price
     * treated as a whole count.
     */
    final override fun getConfig(
        price: Int,
        freeTrialPeriod: String?,
        questionCount: String?,
    ): TextConfig {
        // The double-bang throws NullPointerException when no context is available, so this must
        // only run while getContext() returns non-null.
        val context = getContext()!!
        // Number of units beyond the first: price 3 gives 2, price 1 gives 0, and price 0 or below
        // gives a negative value.
        val extraCount = price - 1
        // Mutable because the first section's second bullet may be appended below; the first
        // bullet is always present.
        val bulletsStep1 =
            mutableListOf(
                TextConfig.Bullet(
                    indicator = 6,
                    text = context.resources.getString(R.string.paywall_membership_1_second_step1_p1),
                )
            )

        // The second bullet is only shown when price is greater than one
        if (extraCount > 0) {
            // With price 3 the string is formatted with 2; with price 1 or lower nothing is added
            // and the section keeps one bullet.
            bulletsStep1.add(
                TextConfig.Bullet(
                    indicator = 6,
                    text =
                        context.resources.getString(
                            R.string.paywall_membership_1_second_step1_p2,
                            extraCount,
                        ),
                )
            )
        }

        // Sections keep their listed order, first to third; only the first has a variable bullet
        // count, while the others always have two.
        val sections =
            listOf(
                TextConfig.Section(
                    title = context.resources.getString(R.string.paywall_membership_1_second_step1_title),
                    bullets = bulletsStep1,
                ),
                TextConfig.Section(
                    title = context.resources.getString(R.string.paywall_membership_1_second_step2_title),
                    bullets =
                        listOf(
                            TextConfig.Bullet(
                                indicator = 6,
                                text = context.resources.getString(R.string.paywall_membership_1_second_step2_p1),
                            ),
                            TextConfig.Bullet(
                                indicator = 6,
                                text = context.resources.getString(R.string.paywall_membership_1_second_step2_p2),
                            ),
                        ),
                ),
                TextConfig.Section(
                    title = context.resources.getString(R.string.paywall_membership_1_second_step3_title),
                    bullets =
                        listOf(
                            TextConfig.Bullet(
                                indicator = 6,
                                text =
                                    context.resources.getString(
                                        R.string.paywall_membership_1_second_step3_p1,
                                        freeTrialPeriod,
                                    ),
                            ),
                            TextConfig.Bullet(
                                indicator = 6,
                                text =
                                    context.resources.getString(
                                        R.string.paywall_membership_1_second_step3_p2,
                                        price,
                                    ),
                            ),
                        ),
                ),
            )

        // Footer choice: a non-null questionCount yields the disclaimer formatted with
        // questionCount then freeTrialPeriod, while null falls back to the plain cancel text.
        return TextConfig(
            footerNotes =
                questionCount?.let {
                    context.resources.getString(
                        R.string.paywall_free_trial_disclaimer_with_price,
                        it,
                        freeTrialPeriod,
                    )
                } ?: context.resources.getString(R.string.paywall_membership_1_second_cancel),
            defaultTitle = context.resources.getString(R.string.paywall_membership_1_second_title),
            defaultButtonText =
                context.resources.getString(
                    R.string.paywall_membership_1_second_continue_button_default,
                ),
            sections = sections,
        )
    }
}
