package com.bravovel.soltetra.analytics

import com.facebook.applinks.AppLinkData

// Handler of the deferred app link fetched for the tracker. (The Crashlytics native-component
// half that R8 merged into this class is Crashlytics' own proxy code, which the library holds.)
class FacebookAppLinkHandler(private val source: Any) : AppLinkData.CompletionHandler {
    /**
     * The source must be a FacebookEventsTracker here, or the cast throws.
     */
    override fun onDeferredAppLinkDataFetched(data: AppLinkData?) {
        (source as FacebookEventsTracker).let {
            it.log.info { "Facebook SDK app link " + if (data == null) "not available" else "available" }
            it.log.debug { "Facebook SDK got app link: $data" }
        }
    }
}
