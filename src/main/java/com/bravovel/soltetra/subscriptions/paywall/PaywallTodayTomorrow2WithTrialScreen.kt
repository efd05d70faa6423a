/*
 * Builds the text for a trial paywall by reading string resources and assembling them into one
 * TextConfig made of three titled sections of bullets, a disclaimer, a header and a
 * continue-button label. getConfig formats price, freeTrialPeriod and questionCount into the
 * titles and bullets, and a null questionCount switches which disclaimer string is used. Every
 * lookup goes through context!!, so getConfig needs a non-null context or it throws
 * NullPointerException.
 */
package com.bravovel.soltetra.subscriptions.paywall

import com.bravovel.soltetra.R

/**
 * Stays abstract and inherits everything except the text produced by getConfig.
 */
abstract class PaywallTodayTomorrow2WithTrialScreen : PaywallTodayTomorrow1WithTrialScreen() {

    /**
     * Marked final, so subclasses of this screen cannot replace this text.
     */
    final override fun getConfig(
        price: String?,
        freeTrialPeriod: Int,
        questionCount: String?,
        trialPrice: String?,
    ): TextConfig {
        val section1Title = context!!.resources.getString(R.string.paywall_today_tomorrow_section_1_title)
        val section1Bullet1Text = context!!.resources.getString(R.string.paywall_today_tomorrow_section_1_text_1)
        val section1Bullet2Text = context!!.resources.getString(R.string.paywall_today_tomorrow_2_section_1_text_2)
        // Both section-1 bullets pass 6 as their first argument and carry no notes.
        val section1Bullets = listOf(
            TextConfig.Bullet(
                6,
                section1Bullet1Text,
                null
            ),
            TextConfig.Bullet(
                6,
                section1Bullet2Text,
                null
            )
        )

        val section2Title = context!!.resources.getString(R.string.paywall_today_tomorrow_section_2_title)
        val section2Bullet1Text = context!!.resources.getString(R.string.paywall_today_tomorrow_section_2_text_1)
        val section2Bullets = listOf(TextConfig.Bullet(6, section2Bullet1Text, null))

        // A null questionCount is formatted as an empty string, so the title does not show the
        // literal text null.
        val section3Title = context!!.resources.getString(R.string.paywall_today_tomorrow_section_3_title, questionCount ?: "")
        val section3Bullet1Text = context!!.resources.getString(R.string.paywall_today_tomorrow_2_section_3_text_1)
        val section3Bullet1Notes = context!!.resources.getString(R.string.paywall_today_tomorrow_2_section_3_text_1_notes)
        val section3Bullet2Text = context!!.resources.getString(R.string.paywall_today_tomorrow_section_3_text_2, freeTrialPeriod)
        val section3Bullet3Text = context!!.resources.getString(R.string.paywall_today_tomorrow_2_section_3_text_3)
        // A null price is likewise formatted as an empty string.
        val section3Bullet4Text = context!!.resources.getString(R.string.paywall_today_tomorrow_2_section_3_text_4, price ?: "")


        // Only the first bullet here uses 4 instead of 6 and carries notes; the list order is the
        // order passed to the section.
        val section3Bullets = listOf(
            TextConfig.Bullet(4, section3Bullet1Text, section3Bullet1Notes),
            TextConfig.Bullet(6, section3Bullet2Text, null),
            TextConfig.Bullet(6, section3Bullet3Text, null),
            TextConfig.Bullet(6, section3Bullet4Text, null),
        )

        val sections = listOf(
            TextConfig.Section(section1Title, section1Bullets),
            TextConfig.Section(section2Title, section2Bullets),
            TextConfig.Section(section3Title, section3Bullets),
        )

        // A null questionCount picks the store-cancellation text; any non-null value, e.g. "10",
        // is formatted into the free-trial disclaimer instead.
        val disclaimer = if (questionCount == null) {
            context!!.resources.getString(R.string.purchase_offer_cancel_in_store)
        } else {
            context!!.resources.getString(
                R.string.paywall_free_trial_disclaimer,
                questionCount
            )
        }

        val header = context!!.resources.getString(R.string.paywall_today_tomorrow_header)
        val continueButton = context!!.resources.getString(R.string.paywall_1_trial_continue_button)

        return TextConfig(disclaimer, header, continueButton, sections)
    }
}
