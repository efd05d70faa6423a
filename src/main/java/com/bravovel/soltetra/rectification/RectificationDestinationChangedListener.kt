/*
 * Deep-link destination listener tied to the rectification navigation destination, which gates
 * opening on the app config's current rectification mode.
 */
package com.bravovel.soltetra.rectification

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.R
import com.bravovel.soltetra.RectificationMode
import com.bravovel.soltetra.deeplink.DeepLinkOnDestinationChangedListener

/**
 * The activity is cast to AppCompatActivity, so passing any other Activity throws
 * ClassCastException.
 */
class RectificationDestinationChangedListener(
    activity: Activity,
    private val appConfigSource: AppConfigSource
) : DeepLinkOnDestinationChangedListener(activity as AppCompatActivity) {

    /**
     * Opening is allowed only when the current mode orders after DISABLE. The arguments are
     * ignored.
     */
    override suspend fun canOpenDestination(arguments: Bundle?): Boolean {
        return appConfigSource.current.rectificationMode > RectificationMode.DISABLE
    }

    override fun destinationId(): Int {
        return R.id.rectification
    }
}
