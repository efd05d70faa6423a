/*
 * Renders a user's active subscriptions as a column of rows, each showing the store description
 * with a renewing-status label on the right, followed by an optional underlined link to manage
 * subscriptions. ActiveSubscriptionsView turns each list entry into an ActiveSubscriptionItem,
 * then calls LinkToBillingPortal inside the same Column. Every row click and the link click go to
 * the same billing-portal callback, each through clickableWithDebounce.
 */
package com.bravovel.soltetra.activesubscriptions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.FontSizes
import com.bravovel.soltetra.composeui.clickableWithDebounce
import com.bravovel.soltetra.composeui.robotoFamily
import com.bravovel.soltetra.server.ActiveSubscription.RenewingStatus as ActiveSubscriptionRenewingStatus

@Composable
fun ActiveSubscriptionItem(
    modifier: Modifier = Modifier,
    activeSubscription: ActiveSubscription,
    click: () -> Unit,
) {
    ConstraintLayout(
        modifier = modifier.fillMaxWidth().clickableWithDebounce { click() }
    ) {
        // When storeDescription is null, neither the description nor the status is drawn, even if
        // the status is known. The empty, clickable ConstraintLayout is still placed in the
        // column.
        activeSubscription.storeDescription?.let { storeDescription ->
            val (description, status) = createRefs()

            Text(
                modifier = Modifier.constrainAs(description) {
                    start.linkTo(parent.start)
                    // Ending the description at the status start, with fillToConstraints width,
                    // makes a long description wrap instead of running under the status. The 16dp
                    // end padding keeps a gap between them.
                    end.linkTo(status.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
                    .padding(top = 12.dp, bottom = 12.dp)
                    .padding(end = 16.dp),
                text = storeDescription,
                fontSize = FontSizes.pt7_9,
                fontWeight = FontWeight.Normal,
                color = colorResource(R.color.black),
                fontFamily = robotoFamily,
            )

            // This when is used as an expression and has no else branch. A new renewing-status
            // value will therefore not compile until it is given a branch here.
            val statusText = when (activeSubscription.renewingStatus) {
                ActiveSubscriptionRenewingStatus.ACTIVE -> stringResource(R.string.active_subscriptions_renewing_status_active)
                ActiveSubscriptionRenewingStatus.CANCELLATION_REQUESTED -> stringResource(R.string.active_subscriptions_renewing_status_cancellation_requested)
                ActiveSubscriptionRenewingStatus.CANCELLED -> stringResource(R.string.active_subscriptions_renewing_status_cancelled)
                // EXPIRED (and a status this version does not know) still creates the status Text,
                // but with empty text it takes almost no width, leaving the description nearly the
                // whole row.
                ActiveSubscriptionRenewingStatus.EXPIRED,
                ActiveSubscriptionRenewingStatus.UNKNOWN -> ""
            }

            Text(
                modifier = Modifier.constrainAs(status) {
                    // The status is constrained only to the parent end horizontally, so its width
                    // is its own text width. The description takes whatever width remains.
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }.wrapContentWidth(Alignment.End),
                text = statusText,
                fontSize = FontSizes.pt7_9,
                fontWeight = FontWeight.Normal,
                color = colorResource(R.color.gray_128),
                fontFamily = robotoFamily,
            )
        }
    }
}

@Composable
fun ActiveSubscriptionsView(
    modifier: Modifier = Modifier,
    showLinkToBillingPortal: Boolean,
    activeSubscriptions: List<ActiveSubscription>,
    clickOnLinkToBillingPortal: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tapping a row calls the billing-portal callback even when showLinkToBillingPortal is
        // false. The flag only decides whether the link below the rows is shown.
        activeSubscriptions.forEach { ActiveSubscriptionItem(activeSubscription = it) { clickOnLinkToBillingPortal() } }
        LinkToBillingPortal(
            showLinkToBillingPortal = showLinkToBillingPortal,
            clickOnLinkToBillingPortal = clickOnLinkToBillingPortal
        )
    }
}

/**
 * The ColumnScope receiver is what makes align(Alignment.End) available. As a result, this
 * composable can only be called from inside a Column, as ActiveSubscriptionsView does.
 */
@Composable
fun ColumnScope.LinkToBillingPortal(
    modifier: Modifier = Modifier,
    showLinkToBillingPortal: Boolean,
    clickOnLinkToBillingPortal: () -> Unit
) {
    // When the flag is false, nothing is emitted, so the column ends directly after the last
    // subscription row with no top padding left behind.
    if (showLinkToBillingPortal) {
        Text(
            modifier = modifier
                .align(Alignment.End)
                .padding(top = dimensionResource(R.dimen.normal))
                .clickableWithDebounce { clickOnLinkToBillingPortal() },
            text = stringResource(R.string.manage_subscriptions),
            fontSize = FontSizes.pt7_9,
            fontWeight = FontWeight.Light,
            color = colorResource(R.color.gray_128),
            textDecoration = TextDecoration.Underline,
            fontFamily = robotoFamily,
        )
    }
}
