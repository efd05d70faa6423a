/*
 * Formats a price with a cached two-decimal NumberFormat chosen by locale. The system locale is
 * used when its language is supported and is not English. Otherwise UK or US is used, depending on
 * the device's 24-hour clock setting.
 */
package com.bravovel.soltetra.billing.price

import android.text.format.DateFormat
import com.bravovel.soltetra.LocalizationProvider
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt
import splitties.init.appCtx

internal class PriceFormatterImpl : PriceFormatter {

    val numberFormatMap: MutableMap<Locale, NumberFormat> = mutableMapOf()

    override fun format(price: Float): String {
        var formattedValue: Number = price
        val integers = price.toInt().toFloat()
        // This is the fraction's share of the price. 9.99 gives about 0.099 and is kept. 100.5
        // gives about 0.005, so it is rounded to 101, which still prints as "101.00". A price of 0
        // gives NaN, which fails the test and stays 0.
        val remainders: Float = (price - integers) / price
        try {
            if (remainders < 0.01f) {
                formattedValue = price.roundToInt()
            }
        } catch (error: Exception) {
            //Do nothing
        }
        val useSystem = Locale.getDefault()
        var locale = if (LocalizationProvider.supportedLangCodes.contains(useSystem.language)) useSystem else null
        if (useSystem.language == "en" || locale == null) {
            locale = if (DateFormat.is24HourFormat(appCtx)) Locale.UK else Locale.US
        }
        // This block resolves the locale again by the same steps and caches the new format under
        // the outer locale key, so later calls reuse it.
        val numberFormat = numberFormatMap[locale] ?: run {
            val useSys = Locale.getDefault()
            var loc = if (LocalizationProvider.supportedLangCodes.contains(useSys.language)) useSys else null
            if (useSys.language == "en" || loc == null) {
                loc = if (DateFormat.is24HourFormat(appCtx)) Locale.UK else Locale.US
            }
            NumberFormat.getNumberInstance(loc).also {
                it.minimumFractionDigits = 2
                it.maximumFractionDigits = 2
                it.roundingMode = RoundingMode.HALF_UP
                numberFormatMap[locale] = it
            }
        }
        return numberFormat.format(formattedValue)
    }
}
