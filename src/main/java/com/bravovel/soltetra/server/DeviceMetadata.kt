/*
 * Describes a device as a kotlinx.serialization data class that also implements
 * ShortDeviceMetadata through its overridden fields. The primary constructor takes every field and
 * is the one the generated serializer uses. The secondary constructor takes the values the caller
 * knows and fills the OS version, model and manufacturer from android.os.Build. The nested
 * DeviceClass and AdNetworksData types are encoded inside it.
 */
package com.bravovel.soltetra.server

import android.os.Build
import java.util.Locale
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceMetadata(
    val deviceClass: DeviceClass,
    override val osVersion: String,
    val resolution: String?,
    override val name: String,
    val timeZone: String,
    override val applicationVersion: String,
    override val pushToken: String?,
    val resolutionWidth: Int?,
    val resolutionHeight: Int?,
    val density: Float?,
    val model: String?,
    val totalRam: Int?,
    val manufacturer: String?,
    val language: String?,
    val calendar: String?,
    @Contextual val locale: Locale,
    val uiLanguage: String,
    override val id: String,
    override val alternativeIds: List<String>,
    val invitationUrl: String?,
    val notificationStatus: Int?,
    val appStoreCountry: String?,
    val installerStore: String?,
    val adNetworksData: AdNetworksData?,
) : ShortDeviceMetadata {

    /**
     * Objects built this way always describe the device the code runs on, and calendar is always
     * the fixed "Gregorian calendar" string whatever the locale is.
     */
    constructor(
        deviceClass: DeviceClass,
        resolution: String?,
        name: String,
        timeZone: String,
        applicationVersion: String,
        pushToken: String?,
        resolutionWidth: Int?,
        resolutionHeight: Int?,
        density: Float?,
        totalRam: Int?,
        language: String?,
        locale: Locale,
        uiLanguage: String,
        id: String,
        alternativeIds: List<String>,
        invitationUrl: String?,
        notificationStatus: Int?,
        appStoreCountry: String?,
        installerStore: String?,
        adNetworksData: AdNetworksData?,
    ) : this(
        deviceClass = deviceClass,
        osVersion = Build.VERSION.RELEASE,
        resolution = resolution,
        name = name,
        timeZone = timeZone,
        applicationVersion = applicationVersion,
        pushToken = pushToken,
        resolutionWidth = resolutionWidth,
        resolutionHeight = resolutionHeight,
        density = density,
        model = Build.MODEL,
        totalRam = totalRam,
        manufacturer = Build.MANUFACTURER,
        language = language,
        calendar = "Gregorian calendar",
        locale = locale,
        uiLanguage = uiLanguage,
        id = id,
        alternativeIds = alternativeIds,
        invitationUrl = invitationUrl,
        notificationStatus = notificationStatus,
        appStoreCountry = appStoreCountry,
        installerStore = installerStore,
        adNetworksData = adNetworksData,
    )

    @Serializable
    enum class DeviceClass {
        // With SerialName, the wire values are "phone" and "tablet", so the constants can be
        // renamed freely, but changing these strings breaks decoding of payloads that are already
        // stored.
        @SerialName("phone") PHONE,
        @SerialName("tablet") TABLET,
    }

    /**
     * Each ID is nullable on its own, so one network's ID can be missing while the others are
     * sent, and DeviceMetadata also allows the whole object to be null.
     */
    @Serializable
    data class AdNetworksData(
        val firebaseAppInstanceId: String?,
        val facebookAnonId: String?,
        val appsFlyerId: String?,
    )
}
