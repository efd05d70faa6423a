/*
 * Builds, once at construction, a map for each supported language code from Country to its name,
 * read from a localized string array whose entries are split on '|' into an enum constant name and
 * a display name. Name lookups and sorting choose a map by the locale's language and retry with
 * the fallback locale when the language or the country has no entry.
 */
package app.soltetra.android.yodhapickers

import android.content.Context
import android.content.res.Configuration
import com.bravovel.soltetra.R
import java.util.Locale

class CountryLocaleHelper(
    private val context: Context,
    private val supportedLangCodes: Set<String>,
    private val fallbackLocale: Locale,
) {
    /**
     * Country.valueOf throws if the first part is not a Country constant, and index 1 needs a '|'
     * in every entry.
     */
    private val mapByLangs = supportedLangCodes.associate { langCode ->
        val configuration = Configuration(context.resources.configuration).apply {
            setLocale(Locale.forLanguageTag(langCode))
        }
        langCode to context.createConfigurationContext(configuration)
            .resources
            .getStringArray(R.array.langCodeAndName)
            .map { it.split('|') }
            .associate { countryNameContainer ->
                Country.valueOf(countryNameContainer[0]) to countryNameContainer[1]
            }
    }

    @Suppress("ReturnCount")
    fun getNameByLocale(country: Country, locale: Locale): String {
        // Only the language is matched, so "fr-CA" and "fr-FR" share one map.
        val localizedCountries = mapByLangs[locale.language] ?: return fallbackLocale.let { locale ->
            getNameByLocale(country, locale)
        }

        return localizedCountries[country] ?: return fallbackLocale.let { locale ->
            getNameByLocale(country, locale)
        }
    }

    /** The country's name in the UI language (the default locale). */
    fun Country.getName(): String = getNameByLocale(this, Locale.getDefault())

    fun sortCountriesByLocale(locale: Locale): List<Country> {
        val localizedCountries = mapByLangs[locale.language] ?: return fallbackLocale.let { locale ->
            sortCountriesByLocale(locale)
        }
        // Names are ordered by plain String comparison, not a locale-aware collator.
        return localizedCountries.entries.sortedBy { (_, localizedCountry) ->
            localizedCountry
        }.map { it.key }
    }
}
