package com.bravovel.soltetra.analytics

import android.util.Log
import com.facebook.applinks.AppLinkData
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

// Shared handler: the source is the tracker for app link results, or the Crashlytics proxy for native component delivery.
class FacebookAppLinkHandler(private val source: Any) : AppLinkData.CompletionHandler,
    Deferred.DeferredHandler<CrashlyticsNativeComponent> {
    /**
     * The source must be a FacebookEventsTracker here, or the cast throws.
     */
    override fun onDeferredAppLinkDataFetched(data: AppLinkData?) {
        (source as FacebookEventsTracker).let {
            it.log.info { "Facebook SDK app link " + if (data == null) "not available" else "available" }
            it.log.debug { "Facebook SDK got app link: $data" }
        }
    }

    /**
     * The source must be the Crashlytics proxy here, or the cast throws.
     */
    override fun handle(provider: Provider<CrashlyticsNativeComponent>) {
        (source as CrashlyticsNativeComponentDeferredProxy).apply {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
            }
            // Publishes the delivered component on the proxy once the provider resolves.
            this.availableNativeComponent.set(provider.get())
        }
    }
}
