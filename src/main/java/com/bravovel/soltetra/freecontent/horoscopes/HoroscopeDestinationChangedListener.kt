/*
 * Gates deep-link navigation to the horoscope screen on a remote config flag. The passed activity
 * must be an AppCompatActivity, or the cast throws ClassCastException.
 */
package com.bravovel.soltetra.freecontent.horoscopes

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.R
import com.bravovel.soltetra.deeplink.DeepLinkOnDestinationChangedListener

class HoroscopeDestinationChangedListener(
    activity: Activity,
    private val appConfigSource: AppConfigSource
) : DeepLinkOnDestinationChangedListener(activity as AppCompatActivity) {

    /**
     * Arguments are ignored, and only the current config's eligibleHoroscopes decides.
     */
    override suspend fun canOpenDestination(arguments: Bundle?): Boolean {
        return appConfigSource.current.eligibleHoroscopes
    }

    override fun destinationId(): Int {
        return R.id.horoscope
    }
}
