/*
 * Serializer for ApplicationSettings.PurchaseScheme, passing its enum class and null to
 * CommonEnumWithDefaultSerializer.
 */
package com.bravovel.soltetra.server

object PurchaseSchemeSerializer : CommonEnumWithDefaultSerializer<ApplicationSettings.PurchaseScheme, ApplicationSettings.PurchaseScheme?>(ApplicationSettings.PurchaseScheme::class, null)
