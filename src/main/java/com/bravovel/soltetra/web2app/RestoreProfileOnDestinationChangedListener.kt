/*
 * Pairs the restore_profile destination with an open check for
 * DeepLinkOnDestinationChangedListener. The check reads addRestoreButtonToProfile from
 * appConfigSource.current each time it runs.
 */
package com.bravovel.soltetra.web2app

import android.app.Activity
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.R
import com.bravovel.soltetra.deeplink.DeepLinkOnDestinationChangedListener

/**
 * The activity must be an AppCompatActivity, or the cast throws ClassCastException.
 */
class RestoreProfileOnDestinationChangedListener(
    activity: Activity,
    private val appConfigSource: AppConfigSource,
) : DeepLinkOnDestinationChangedListener(activity as AppCompatActivity) {

    override fun destinationId(): Int = R.id.restore_profile

    override suspend fun canOpenDestination(arguments: Bundle?): Boolean =
        appConfigSource.current.addRestoreButtonToProfile
}
