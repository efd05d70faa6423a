/*
 * Serializer for ApplicationSettings.PurchaseSchemeMode, built on CommonEnumWithDefaultSerializer
 * with the enum class and null as constructor arguments.
 */
package com.bravovel.soltetra.server

object PurchaseSchemeModeSerializer : CommonEnumWithDefaultSerializer<ApplicationSettings.PurchaseSchemeMode, ApplicationSettings.PurchaseSchemeMode?>(ApplicationSettings.PurchaseSchemeMode::class, null)
