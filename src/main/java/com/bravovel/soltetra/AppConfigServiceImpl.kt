/*
 * Stores the app configuration in the AppConfigPrefs preferences and reads it back. consume copies
 * a Changes' application settings into those preferences in one edit, and current rebuilds an
 * AppConfig from them, turning stored numbers and names back into enum values with fallbacks.
 * appConfigFlow emits values built by current through flowPreferences. Each field is read back
 * with the same encoding consume wrote, so changing how a value is stored means changing both
 * sides.
 */
package com.bravovel.soltetra

import com.bravovel.soltetra.core.flowPreferences
import com.bravovel.soltetra.server.AdNetworkPurchaseLogMode
import com.bravovel.soltetra.server.ApplicationSettings
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.Product
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import splitties.preferences.edit

class AppConfigServiceImpl : AppConfigSource, ChangesListener {
    override val isTransactional: Boolean
        get() = false

    override fun appConfigFlow(): Flow<AppConfig> {
        // flowPreferences gets the preferences and a block that reads current; filterNotNull drops
        // any null results, so collectors only receive AppConfig values.
        return flowPreferences(AppConfigPrefs::preferences) { current }.filterNotNull()
    }

    override suspend fun consume(changes: Changes) {
        changes.applicationSettings.apply settings@{
            // These are copied into locals before entering the AppConfigPrefs receiver, so inside
            // it the names refer to these settings values.
            val products = products
            val adNetworkPurchaseLogModes = adNetworkPurchaseLogModes
            AppConfigPrefs.apply {
                // All fields are written within this single edit block rather than one edit per
                // field.
                edit {
                    eligibleHoroscopes = horoscopeEligible
                    eligibleQuotes = quoteEligible
                    questionsAvailable = freeQuestionsCount
                    availableQuestionsMessage.apply {
                        questionsAvailableMessage = this?.message
                        // A missing message or a missing post date stores 0, which current reads
                        // back as a null timestamp.
                        questionsAvailableMessageTimestamp =
                            this?.dateOfPost?.toEpochMilli() ?: 0
                    }
                    // this@settings selects the settings value where AppConfigPrefs has a property
                    // of the same name; without it the preference would be assigned its own stored
                    // value.
                    profileFillMode = this@settings.profileFillMode
                    needsCheckProfileBeforeEnteringQuestion = fillProfileBeforeTyping
                    showQuestionLengthCounter = messageLengthCounterEnable
                    maxQuestionLength = questionLength
                    creditsBalance = this@settings.creditsBalance
                    // Only the first PerQuestion product counts, whatever its deleteDate; with no
                    // such product 0 is stored.
                    creditsToGetFreeQuestion = (products.firstOrNull { it is Product.PerQuestion }
                        ?.let { it as? Product.PerQuestion }?.creditsToGetFreeQuestion) ?: 0
                    // A value that matches no RectificationMode keeps the previously stored one.
                    // For example, if 2 is stored and the server sends a value no enum entry has,
                    // 2 stays, so the strict lookup in current still finds a match.
                    rectificationMode = this@settings.rectificationMode
                        .takeIf { v -> RectificationMode.values().any { it.value == v } }
                        ?: rectificationMode
                    birthPlaceSearchOn = this@settings.birthPlaceSearchOn
                    birthPlaceSearchMode = this@settings.birthPlaceSearchMode
                    birthChartMode = this@settings.birthChartMode
                    showIdeasQtyBadge = this@settings.showIdeasQtyBadge ?: false
                    facebookOn = this@settings.facebookOn ?: false
                    appsFlyerOn = this@settings.appsFlyerOn ?: false
                    rateRequestMode = this@settings.rateRequestMode
                    // Only a Boost product without a deleteDate is used; if there is none, null is
                    // stored.
                    boostProductStoreId = products.firstOrNull { it is Product.Boost && it.deleteDate == null }
                        ?.let { it as Product.Boost }?.storeProductId
                    // Enums are stored by name, or null when the setting is absent.
                    purchaseScheme = this@settings.purchaseScheme?.name
                    purchaseSchemeMode = this@settings.purchaseSchemeMode?.name

                    allowBloomReachConversionEvents = bloomreach?.allowConversionEvents ?: false
                    allowBloomReachNavigationEvents = bloomreach?.allowNavigationEvents ?: false
                    ideasInputIcon = this@settings.ideasInputIcon?.name
                    showTipOnPrediction = this@settings.showTipOnPrediction ?: false

                    purchaseSchemeSecondaryMode = this@settings.purchaseSchemeSecondaryMode?.name
                    // No null-safe access is used here: the log modes object and each of its three
                    // modes are read directly.
                    facebookPurchaseLogMode = adNetworkPurchaseLogModes.facebook.name
                    appsFlyerPurchaseLogMode = adNetworkPurchaseLogModes.appsFlyer.name
                    firebasePurchaseLogMode = adNetworkPurchaseLogModes.firebase.name
                    autoRateRequestOn = this@settings.autoRateRequestOn ?: false
                    addRestoreButtonToProfile = this@settings.addRestoreButtonToProfile ?: false
                    linkToBillingPortal = this@settings.linkToBillingPortal
                }
            }
        }
    }

    /**
     * Builds a new AppConfig from the stored preferences on every read.
     */
    override val current: AppConfig
        get() = AppConfigPrefs.run {
            AppConfig(
                eligibleHoroscopes = eligibleHoroscopes,
                eligibleQuotes = eligibleQuotes,
                questionsAvailable = questionsAvailable,
                questionsAvailableMessage = questionsAvailableMessage,
                // A stored timestamp of 0 means there is no message date
                questionsAvailableMessageTimestamp = questionsAvailableMessageTimestamp
                    .let { if (it == 0L) null else Instant.ofEpochMilli(it) },
                profileFillMode = profileFillMode,
                needsCheckProfileBeforeEnteringQuestion = needsCheckProfileBeforeEnteringQuestion,
                showQuestionLengthCounter = showQuestionLengthCounter,
                maxQuestionLength = maxQuestionLength,
                creditsBalance = creditsBalance,
                creditsToGetFreeQuestion = creditsToGetFreeQuestion,
                rectificationMode = rectificationMode.run {
                    // first throws NoSuchElementException when no entry matches, so this read
                    // depends on only known values being stored, as consume enforces.
                    RectificationMode.values().first { it.value == this }
                },
                birthPlaceSearchOn = birthPlaceSearchOn,
                birthPlaceSearchMode = birthPlaceSearchMode,
                birthChartMode = birthChartMode.run {
                    // An unknown stored number falls back to NOT_AVAILABLE instead of failing.
                    ApplicationSettings.BirthChartMode.values().find { it.serverNumerationMode == this }
                        ?: ApplicationSettings.BirthChartMode.NOT_AVAILABLE
                },
                showIdeasQtyBadge = showIdeasQtyBadge,
                facebookOn = facebookOn,
                appsFlyerOn = appsFlyerOn,
                rateRequestMode = rateRequestMode.run {
                    // An unknown stored value falls back to CUSTOM_IMPLEMENTATION.
                    ApplicationSettings.RateRequestMode.values().find { it.serverValue == this }
                        ?: ApplicationSettings.RateRequestMode.CUSTOM_IMPLEMENTATION
                },
                boostProductStoreId = boostProductStoreId,
                purchaseScheme = purchaseScheme?.let {
                    // valueOf throws for a name that has no entry; catching it turns an unknown
                    // stored name into null instead of failing the whole read.
                    try {
                        ApplicationSettings.PurchaseScheme.valueOf(it)
                    } catch (ex: Exception) {
                        null
                    }
                },
                purchaseSchemeMode = ApplicationSettings.PurchaseSchemeMode.parseServerValue(purchaseSchemeMode)
                    ?: ApplicationSettings.PurchaseSchemeMode.CONTRAST_PAYWALL_1,

                allowBloomReachNavigationEvents = allowBloomReachNavigationEvents,
                allowBloomReachConversionEvents = allowBloomReachConversionEvents,
                ideasInputIcon = ideasInputIcon,
                showTipOnPrediction = showTipOnPrediction,
                purchaseSchemeSecondaryMode = ApplicationSettings.PurchaseSchemeMode
                    .parseServerValue(purchaseSchemeSecondaryMode),
                facebookPurchaseLogMode = AdNetworkPurchaseLogMode
                    .parseServerValue(facebookPurchaseLogMode),
                firebasePurchaseLogMode = AdNetworkPurchaseLogMode
                    .parseServerValue(firebasePurchaseLogMode),
                appsFlyerPurchaseLogMode = AdNetworkPurchaseLogMode
                    .parseServerValue(appsFlyerPurchaseLogMode),
                autoRateRequestOn = autoRateRequestOn,
                addRestoreButtonToProfile = addRestoreButtonToProfile,
                linkToBillingPortal = linkToBillingPortal
            )
        }
}
