// Stand-in for the Exponea (Bloomreach) Android SDK (com.exponea.sdk:sdk), which Maven Central does not
// serve. Only the members this project calls. It sends nothing anywhere: it keeps the configuration, the
// push token, the identified customer and the tracked events in memory, and recognises as its own only
// the pushes it would have sent, of which there are none here.
package com.exponea.sdk

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.exponea.sdk.models.CustomerIds
import com.exponea.sdk.models.ExponeaConfiguration
import com.exponea.sdk.models.PropertiesList

object Exponea {

    class TrackedEvent(val eventType: String?, val properties: Map<String, Any>, val timestamp: Double?)

    var configuration: ExponeaConfiguration? = null
        private set
    var pushToken: String? = null
        private set
    var customerIds: CustomerIds? = null
        private set
    val trackedEvents: MutableList<TrackedEvent> = mutableListOf()

    val isInitialized: Boolean get() = configuration != null

    fun init(context: Context, configuration: ExponeaConfiguration) {
        this.configuration = configuration
    }

    fun handleNewToken(context: Context, token: String) {
        pushToken = token
    }

    fun trackEvent(properties: PropertiesList, timestamp: Double? = null, eventType: String? = null) {
        if (!isInitialized) return
        synchronized(trackedEvents) { trackedEvents += TrackedEvent(eventType, properties.properties.toMap(), timestamp) }
    }

    fun identifyCustomer(customerIds: CustomerIds, properties: PropertiesList) {
        if (!isInitialized) return
        this.customerIds = customerIds
    }

    /** A campaign intent carries the SDK's campaign parameters; the stand-in runs no campaigns. */
    fun handleCampaignIntent(intent: Intent?, appContext: Context): Boolean = false

    /** The stand-in sends no pushes, so no push is its own. */
    fun isExponeaPushNotification(messageData: Map<String, String?>?): Boolean = false

    fun handleRemoteMessage(
        applicationContext: Context,
        messageData: Map<String, String?>?,
        manager: NotificationManager,
        showNotification: Boolean = true,
    ): Boolean = isExponeaPushNotification(messageData)
}
