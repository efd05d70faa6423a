/*
 * Measures both question pack strings at the pt8 size and adds the row's fixed margins and
 * drawable width. When that total exceeds the menu view's width, check-best-price is shrunk first,
 * and need-more takes only whatever excess is left. Nothing runs unless the menu fragment is
 * added. After any resizing, both texts are set again from their string resources.
 */
package com.bravovel.soltetra

import android.util.TypedValue
import kotlin.math.floor

// Shrinks the question pack texts so that both fit into the menu width
class NavigationMenuViewQuestionPackRunnable(private val menu: NavigationMenuView) : Runnable {
    override fun run() {
        if (menu.isAdded) {
            // Shrunk text uses pt8 × 0.7, or pt8 × 0.4 when fontScale is 1.5 or more. With a pt8
            // of 16px that gives 11.2px or 6.4px.
            var targetTextSizeFactor = 0.7f
            if (menu.resources.configuration.fontScale >= 1.5) {
                targetTextSizeFactor = 0.4f
            }
            // A missing view, or one not yet laid out, gives width 0. In that case resizing is
            // skipped, but the texts below are still reset.
            val width = menu.view?.width ?: 0
            if (width > 0) {
                val questionPackCheckBestPrice =
                    menu.context!!.resources.getString(R.string.question_pack_check_best_price)
                val questionPackNeedMore =
                    menu.context!!.resources.getString(R.string.question_pack_need_more)
                val original_pt8 =
                    menu.context!!.resources.getDimension(R.dimen.pt8)
                val binding = menu._binding!!
                val drawerLayoutTextViewNeedMore = binding.questionPack.tvNeedMore
                val binding1 = menu._binding!!
                val drawerLayoutTextViewCheckBestPrice = binding1.questionPack.tvCheckBestPrice

                // Each string's width is taken at the full pt8 size by NavigationMenuView's
                // helper. These widths are the baseline for every saving computed below.
                val widthDrawerLayoutTextViewNeedMore =
                    NavigationMenuView.`adjustQuestionPacksTextViewSizesToFitMenuItem$getTextWidth`(
                        drawerLayoutTextViewNeedMore,
                        questionPackNeedMore,
                        original_pt8
                    )
                val widthDrawerLayoutTextViewCheckBestPrice =
                    NavigationMenuView.`adjustQuestionPacksTextViewSizesToFitMenuItem$getTextWidth`(
                        drawerLayoutTextViewCheckBestPrice,
                        questionPackCheckBestPrice,
                        original_pt8
                    )

                // The needed width is two design_blue_margin, one small, four small_plus0, the
                // check drawable and both texts. For example, 2·16 + 8 + 4·4 + 24 = 80px, plus
                // texts of 120 and 140, gives 340px.
                val widthCandidate =
                    2 * menu.context!!.resources.getDimension(R.dimen.design_blue_margin) +
                            menu.context!!.resources.getDimension(R.dimen.small) +
                            4 * menu.context!!.resources.getDimension(R.dimen.small_plus0) +
                            menu.context!!.resources.getDimension(R.dimen.question_pack_drawable_check_size) +
                            widthDrawerLayoutTextViewNeedMore + widthDrawerLayoutTextViewCheckBestPrice
                // A positive overlap is the number of pixels to remove. A 340px need in a 300px
                // view gives 40.
                val overlap = widthCandidate - width
                if (overlap > 0) {
                    val smallerFontSize = original_pt8 * targetTextSizeFactor
                    val smallerTextViewCheckBestPriceWidthDifference =
                        widthDrawerLayoutTextViewCheckBestPrice -
                                NavigationMenuView.`adjustQuestionPacksTextViewSizesToFitMenuItem$getTextWidth`(
                                    drawerLayoutTextViewCheckBestPrice,
                                    questionPackCheckBestPrice,
                                    smallerFontSize
                                )
                    // The saving is check-best-price's pt8 width minus its width at the smaller
                    // size. If that saving is no more than the overlap, the label takes the
                    // smaller size and need-more must absorb the rest. An overlap of 40 with a
                    // saving of 30 leaves 10.
                    if (overlap >= smallerTextViewCheckBestPriceWidthDifference) {
                        drawerLayoutTextViewCheckBestPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallerFontSize)
                        val stillDifferent = overlap - smallerTextViewCheckBestPriceWidthDifference
                        val smallerTextViewNeedMoreWidthDifference =
                            widthDrawerLayoutTextViewNeedMore -
                                    NavigationMenuView.`adjustQuestionPacksTextViewSizesToFitMenuItem$getTextWidth`(
                                        drawerLayoutTextViewNeedMore,
                                        questionPackNeedMore,
                                        smallerFontSize
                                    )

                        // If the remainder is at least need-more's own saving, need-more also
                        // drops to the smaller size.
                        if (stillDifferent >= smallerTextViewNeedMoreWidthDifference) {
                            drawerLayoutTextViewNeedMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallerFontSize)
                        } else {
                            // Otherwise need-more is scaled by the remainder's share of its width,
                            // floored to whole pixels. A remainder of 10 on a 120px width at 16px
                            // gives floor(16 × (1 − 10/120)) = 14px.
                            val targetSize =
                                floor(original_pt8 * (1f - stillDifferent / widthDrawerLayoutTextViewNeedMore)).toFloat()
                            drawerLayoutTextViewNeedMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetSize)
                        }
                    } else {
                        // Here check-best-price can cover the overlap by itself, so only it is
                        // scaled, assuming width grows in step with size. An overlap of 20 on
                        // 140px at 16px gives floor(16 × (1 − 20/140)) = 13px.
                        val targetSize =
                            floor(original_pt8 * (1f - overlap / widthDrawerLayoutTextViewCheckBestPrice)).toFloat()
                        drawerLayoutTextViewCheckBestPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetSize)
                    }
                }
            }
            // Set the texts again after resizing
            val binding = menu._binding!!
            binding.questionPack.tvCheckBestPrice.setText(R.string.question_pack_check_best_price)
            val binding1 = menu._binding!!
            binding1.questionPack.tvNeedMore.setText(R.string.question_pack_need_more)
        }
    }
}
