/*
 * Installs into the singleton component one FcmTokenManager, built from the Application and
 * NotificationTokenListener, as an element of the multibound set of LifecycleObserver.
 */
package com.bravovel.soltetra.notification.fcm

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import com.bravovel.soltetra.notification.NotificationTokenListener
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

@Module
@InstallIn(SingletonComponent::class)
abstract class FcmModule {

    companion object {
        /**
         * IntoSet adds this observer alongside any other LifecycleObserver contributions rather
         * than binding the type alone.
         */
        @Provides
        @IntoSet
        internal fun fcmAppLifecycleObserver(
            application: Application,
            tokenListener: NotificationTokenListener
        ): LifecycleObserver {
            return FcmTokenManager(
                application = application,
                tokenListener = tokenListener
            )
        }
    }
}
