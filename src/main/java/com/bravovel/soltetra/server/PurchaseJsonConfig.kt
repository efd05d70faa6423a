/*
 * Applies the same Json builder settings as HistoricalPurchasesJsonConfig: lenient parsing,
 * unknown keys ignored and the shared serializers module.
 */
package com.bravovel.soltetra.server

import kotlin.jvm.functions.Function1

import kotlinx.serialization.json.JsonBuilder

internal object PurchaseJsonConfig : Function1<JsonBuilder, Unit> {
  override fun invoke(jsonBuilder: JsonBuilder): Unit = jsonBuilder.run {
    isLenient = true
    ignoreUnknownKeys = true
    serializersModule = soltetraSerializersModule
  }
}
