/*
 * Lays out a three-step paywall timeline inside a ConstraintLayoutScope supplied by the caller:
 * three text sections stacked down the right, a round image step beside the top of each section,
 * and gradient stripes joining each image to the next. The sections set the vertical placement.
 * Each image pins to its section's top, and each stripe runs from one image's top to the next
 * image's top. The last stripe ends at an invisible divider below the third section. The sections
 * are read from textConfig.sections at indexes 0 to 2, so that list needs at least three entries.
 */
package com.bravovel.soltetra.subscriptions.paywall

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.bravovel.soltetra.R
import com.bravovel.soltetra.subscriptions.paywall.composeui.PAYWALL_IMAGE_WIDTH
import com.bravovel.soltetra.subscriptions.paywall.composeui.PaywallImageStep
import com.bravovel.soltetra.subscriptions.paywall.composeui.PaywallSection
import com.bravovel.soltetra.subscriptions.paywall.composeui.PaywallVerticalGradientStripe

/**
 * Holds a scope rather than building its own layout, so invoke has to run inside the
 * ConstraintLayout content that owns this scope.
 */
internal class PaywallTodayTomorrowConstraintContent(
  private val scope: ConstraintLayoutScope,
  private val textConfig: TextConfig,
) {
  @Composable
  operator fun invoke() {
    // The ConstraintLayout that owns the scope resets its refs and helpers before each pass.
    scope.run {
      // All refs are created up front because constraints point at elements composed later in the
      // block; for example, boxOne links to imageTwo before imageTwo is composed.
      val (
        sectionOne,
        imageOne,
        sectionTwo,
        imageTwo,
        sectionThree,
        imageThree,
        boxOne,
        boxTwo,
        boxThree,
        divider) = createRefs()
      // Create and wrap the constraints for the Box
      Box(
        modifier =
          Modifier.width(PAYWALL_IMAGE_WIDTH.dp).constrainAs(boxOne) {
            // The stripe spans from imageOne's top to imageTwo's top. Because the stripes are
            // composed first, they draw beneath the images, which cover the stripe ends.
            linkTo(
              top = imageOne.top,
              bottom = imageTwo.top,
            )
            centerHorizontallyTo(imageOne)
          },
        contentAlignment = Alignment.Center,
      ) {
        PaywallVerticalGradientStripe(
          startColor = R.color.paywall_circle_color1,
          endColor = R.color.paywall_circle_color2,
        )
      }
      Box(
        modifier =
          Modifier.width(PAYWALL_IMAGE_WIDTH.dp).constrainAs(boxTwo) {
            linkTo(
              top = imageTwo.top,
              bottom = imageThree.top,
            )
            centerHorizontallyTo(imageTwo)
          },
        contentAlignment = Alignment.Center,
      ) {
        PaywallVerticalGradientStripe(
          startColor = R.color.paywall_circle_color2,
          endColor = R.color.paywall_circle_color3,
        )
      }
      Box(
        modifier =
          Modifier.width(PAYWALL_IMAGE_WIDTH.dp).constrainAs(boxThree) {
            // This stripe ends at the divider rather than at a fourth image, so it runs 20.dp past
            // sectionThree's bottom and fades to white.
            linkTo(
              top = imageThree.top,
              bottom = divider.top,
            )
            centerHorizontallyTo(imageThree)
          },
        contentAlignment = Alignment.Center,
      ) {
        PaywallVerticalGradientStripe(
          startColor = R.color.paywall_circle_color3,
          endColor = R.color.white,
        )
      }
      // The gap between the image column and the text of each section.
      val sectionOffset = dimensionResource(R.dimen.normal_plus0)
      PaywallSection(
        modifier =
          Modifier.fillMaxWidth(1.0f).constrainAs(sectionOne) {
            top.linkTo(parent.top)
            // With bias 0 and fillToConstraints, the section takes the full width from imageOne's
            // end to the parent's end. Every section anchors to imageOne because every image
            // shares imageOne's start.
            linkTo(start = imageOne.end, end = parent.end, startMargin = sectionOffset, bias = 0f)
            width = Dimension.fillToConstraints
          },
        section = textConfig.sections[0],
      )
      PaywallImageStep(
        modifier =
          Modifier.padding(start = 30.dp).constrainAs(imageOne) {
            // The negative margin places the image 7.dp above its section's top.
            top.linkTo(sectionOne.top, margin = (-7).dp)
            start.linkTo(parent.start)
          },
        vectorImageResId = R.drawable.ic_present_box,
        bgColorResId = R.color.paywall_circle_color1,
      )
      PaywallSection(
        modifier =
          Modifier.fillMaxWidth(1.0f).constrainAs(sectionTwo) {
            // Sections are spaced 20.dp apart and take their own text height, so a long section
            // pushes the later steps and stripes down.
            top.linkTo(sectionOne.bottom, margin = 20.dp)
            linkTo(start = imageOne.end, end = parent.end, startMargin = sectionOffset, bias = 0f)
            width = Dimension.fillToConstraints
          },
        section = textConfig.sections[1],
      )
      PaywallImageStep(
        modifier =
          Modifier.padding(start = 30.dp).constrainAs(imageTwo) {
            top.linkTo(sectionTwo.top, margin = (-7).dp)
            start.linkTo(imageOne.start)
          },
        vectorImageResId = R.drawable.ic_vedic_birth_chart_paywall,
        bgColorResId = R.color.paywall_circle_color2,
      )
      PaywallSection(
        modifier =
          Modifier.fillMaxWidth(1.0f).constrainAs(sectionThree) {
            top.linkTo(sectionTwo.bottom, margin = 20.dp)
            linkTo(start = imageOne.end, end = parent.end, startMargin = sectionOffset, bias = 0f)
            width = Dimension.fillToConstraints
          },
        section = textConfig.sections[2],
      )
      // An empty box 1.dp high spanning sectionThree's width. It is used only as the bottom anchor
      // of the last stripe.
      Box(
        modifier =
          Modifier.height(1.dp).constrainAs(divider) {
            top.linkTo(sectionThree.bottom, margin = 20.dp)
            linkTo(start = sectionThree.start, end = sectionThree.end)
          },
      )
      PaywallImageStep(
        modifier =
          Modifier.padding(start = 30.dp).constrainAs(imageThree) {
            // imageThree is composed last, but boxThree already linked to it. The shared refs make
            // the order of composition irrelevant to placement.
            top.linkTo(sectionThree.top, margin = (-7).dp)
            start.linkTo(imageOne.start)
          },
        vectorImageResId = R.drawable.ic_check_box,
        bgColorResId = R.color.paywall_circle_color3,
      )
    }
  }
}
