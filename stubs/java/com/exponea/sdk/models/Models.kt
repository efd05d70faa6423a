// Stand-in for the Exponea (Bloomreach) Android SDK's models (com.exponea.sdk:sdk), which Maven Central
// does not serve. Only the members this project calls.
package com.exponea.sdk.models

import java.io.Serializable

data class ExponeaConfiguration(
    var projectToken: String = "",
    var authorization: String? = null,
    var baseURL: String = "",
    var automaticSessionTracking: Boolean = true,
    var pushIcon: Int? = null,
    var pushAccentColor: Int? = null,
    var pushChannelName: String = "",
    var pushChannelId: String = "",
)

class CustomerIds {
    val ids: MutableMap<String, String?> = mutableMapOf()

    fun withId(key: String, value: String?): CustomerIds {
        ids[key] = value
        return this
    }
}

class PropertiesList(val properties: HashMap<String, Any>)

/** The action of a tapped push button, handed on in the tap intent's extras. */
data class NotificationAction(
    val actionType: String? = null,
    val actionName: String? = null,
    val url: String? = null,
) : Serializable
