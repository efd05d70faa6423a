/*
 * Splitties preferences stored under the file name paywall, with one group of texts and scales for
 * each of the primary, secondary and profile paywalls. Each property reads and writes its own key
 * in that file on every access, and there is no in-memory copy to refresh.
 */
package com.bravovel.soltetra.subscriptions.paywall

import splitties.preferences.Preferences
import splitties.preferences.floatPref

/**
 * The server's paywall texts and Continue-button scales (Changes.paywall), kept between launches;
 * a missing text is null and a scale defaults to 1.
 */
object PaywallPrefs : Preferences("paywall") {
    /**
     * Key strings match the property names; changing a key string leaves the old stored value
     * unread.
     */
    var primaryHeader by stringOrNullPref("primaryHeader")
    var primaryButtonName by stringOrNullPref("primaryButtonName")
    /**
     * A scale that was never saved reads as 1f, not zero.
     */
    var primaryButtonHeightScale by floatPref("primaryButtonHeightScale", 1f)
    var primaryButtonFontSizeScale by floatPref("primaryButtonFontSizeScale", 1f)

    var secondaryHeader by stringOrNullPref("secondaryHeader")
    var secondaryButtonName by stringOrNullPref("secondaryButtonName")
    var secondaryButtonHeightScale by floatPref("secondaryButtonHeightScale", 1f)
    var secondaryButtonFontSizeScale by floatPref("secondaryButtonFontSizeScale", 1f)

    var profileHeader by stringOrNullPref("profileHeader")
    var profileButtonName by stringOrNullPref("profileButtonName")
    /**
     * Only the profile group keeps a separate name for the button's inactive state.
     */
    var profileInactiveButtonName by stringOrNullPref("profileInactiveButtonName")
    var profileButtonHeightScale by floatPref("profileButtonHeightScale", 1f)
    var profileButtonFontSizeScale by floatPref("profileButtonFontSizeScale", 1f)
}
