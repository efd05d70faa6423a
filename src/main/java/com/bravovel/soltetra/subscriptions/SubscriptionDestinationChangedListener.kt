/*
 * Guards the subscriptions destination for deep links. canOpenDestination suspends until
 * observeHasActualFact emits, and that first value decides whether the destination opens. The
 * activity must be an AppCompatActivity, or the cast fails.
 */
package com.bravovel.soltetra.subscriptions

import android.app.Activity
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bravovel.soltetra.R
import com.bravovel.soltetra.deeplink.DeepLinkOnDestinationChangedListener

import kotlinx.coroutines.flow.first

class SubscriptionDestinationChangedListener(
    activity: Activity,
    private val subscriptionService: SubscriptionService
) : DeepLinkOnDestinationChangedListener(activity as AppCompatActivity) {

    override fun destinationId(): Int = R.id.subscriptions

    override suspend fun canOpenDestination(arguments: Bundle?): Boolean {
        return subscriptionService.observeHasActualFact().first()
    }
}
