/*
 * Supplies the deep-link destination-changed listener for the birth chart activity. That listener
 * allows navigation to the natalchart destination only while the current app config does not set
 * the birth chart mode to NOT_AVAILABLE.
 */
package com.bravovel.soltetra.birthchart

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.R
import com.bravovel.soltetra.deeplink.DeepLinkOnDestinationChangedListener
import com.bravovel.soltetra.server.ApplicationSettings
import dagger.Module
import dagger.Provides

@Module
class BirthChartActivityModule {

    @Provides
    fun provideOnDestinationChangedListener(
        activity: Activity,
        appConfigSource: AppConfigSource
    ): DeepLinkOnDestinationChangedListener = BirthChartDestinationChangedListener(activity, appConfigSource)

}

/**
 * The constructor casts the Activity, which throws ClassCastException if it is not an
 * AppCompatActivity.
 */
class BirthChartDestinationChangedListener(
    activity: Activity,
    private val appConfigSource: AppConfigSource
) : DeepLinkOnDestinationChangedListener(activity as AppCompatActivity) {

    override suspend fun canOpenDestination(
        arguments: Bundle?
    ): Boolean {
        return appConfigSource.current.birthChartMode !=
                ApplicationSettings.BirthChartMode.NOT_AVAILABLE
    }

    override fun destinationId(): Int = R.id.natalchart
}
