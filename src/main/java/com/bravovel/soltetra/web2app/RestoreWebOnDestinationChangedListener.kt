/*
 * Pairs the restore_web destination with an open check for DeepLinkOnDestinationChangedListener,
 * and that check defers to Web2AppService.
 */
package com.bravovel.soltetra.web2app

import android.app.Activity
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bravovel.soltetra.R
import com.bravovel.soltetra.deeplink.DeepLinkOnDestinationChangedListener

class RestoreWebOnDestinationChangedListener(
    activity: Activity,
    private val web2AppService: Web2AppService
) : DeepLinkOnDestinationChangedListener(activity as AppCompatActivity) {

    override fun destinationId(): Int = R.id.restore_web

    /**
     * The arguments bundle is ignored, so only the service's answer at call time decides.
     */
    override suspend fun canOpenDestination(arguments: Bundle?): Boolean =
        web2AppService.canOpenRestoreWebScreen()
}
