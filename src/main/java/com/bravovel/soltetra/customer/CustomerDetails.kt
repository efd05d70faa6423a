/*
 * Holds a customer's profile and checks whether it can be used. validationProblem first collects
 * the missing fields, then checks the age, then checks the name's text, and reports the first
 * stage that fails as a ProfileProblem. isComplete runs the check with default arguments and is
 * true only when no stage fails.
 */
package com.bravovel.soltetra.customer

import app.soltetra.android.yodhapickers.Country
import com.bravovel.soltetra.Gender
import com.bravovel.soltetra.isSupportedText
import java.io.Serializable
import java.time.LocalDate
import java.time.LocalTime
import java.time.Period

data class CustomerDetails(
    val name: String? = null,
    val gender: Gender? = null,
    val birthDate: LocalDate? = null,
    val birthTime: LocalTime? = null,
    val country: Country? = null,
    val cityAndState: String? = null,
    val userTypedBirthLocation: String? = null,
    val accuracy: Boolean = true,
    val placeDetails: CustomerPlaceDetails? = null,
    val customerEmail: String? = null,
) : Serializable {

    /**
     * Counts whole years from birthDate to today's date, and a missing birth date gives 0.
     */
    fun getAge(): Int {
        val today = LocalDate.now()
        return birthDate?.let { Period.between(it, today).years } ?: 0
    }

    fun validationProblem(
        productType: Int = 1,
        birthPlaceSearchOn: Boolean = false,
        ignoredFields: Set<Field> = setOf()
    ): ProfileProblem? {

        // Each check below adds a field only when that field is not in ignoredFields and its value
        // is missing. For an ignored field the elvis falls back to the value itself, and the let
        // block then never finds that value missing.
        val nonFilledFields = mutableListOf<Field>()

        (Field.NAME.takeUnless { ignoredFields.contains(it) }
            ?: this.name?.takeUnless { it.isBlank() })?.let { if (this.name.isNullOrBlank()) nonFilledFields.add(Field.NAME) }
        (Field.GENDER.takeUnless { ignoredFields.contains(it) } ?: this.gender)?.let { if (this.gender == null) nonFilledFields.add(Field.GENDER) }
        (Field.BIRTH_DATE.takeUnless { ignoredFields.contains(it) } ?: this.birthDate)?.let { if (this.birthDate == null) nonFilledFields.add(Field.BIRTH_DATE) }

        val cityNotLeftBlank = !this.cityAndState.isNullOrBlank()
        // This is false only when birth-place search is on and the city is blank, and in that case
        // a missing country is not reported.
        val countryAndCityHaveToBeFilled = !(birthPlaceSearchOn && !cityNotLeftBlank)

        // Birth time is not required for product type 3
        (Field.BIRTH_TIME.takeUnless { ignoredFields.contains(it) } ?: this.birthTime)?.let {
            if (this.birthTime == null && productType != 3) {
                nonFilledFields.add(
                    Field.BIRTH_TIME
                )
            }
        }
        (Field.BIRTH_COUNTRY.takeUnless { ignoredFields.contains(it) }
            ?: this.country)?.takeIf { countryAndCityHaveToBeFilled }?.let { if (this.country == null) nonFilledFields.add(Field.BIRTH_COUNTRY) }
        (Field.BIRTH_CITY.takeUnless { ignoredFields.contains(it) }
            ?: cityNotLeftBlank.takeIf { it })?.let { if (!cityNotLeftBlank) nonFilledFields.add(Field.BIRTH_CITY) }

        // Missing fields take priority over the age and language checks. If the birth date is
        // ignored and absent while everything else is filled, the age is 0, so the result is
        // TooYoung(0).
        return if (nonFilledFields.isEmpty()) {
            if (getAge() >= 14) {
                val noSupportedFields = mutableListOf<Field>().apply {
                    if (!name.isSupportedText()) add(Field.NAME)
                }
                // Only the name is checked with isSupportedText.
                if (noSupportedFields.isNotEmpty())
                    ProfileProblem.NotSupportedLang(noSupportedFields, birthPlaceSearchOn)
                else null
            } else {
                ProfileProblem.TooYoung(getAge())
            }
        } else {
            ProfileProblem.NotFilled(nonFilledFields, birthPlaceSearchOn)
        }
    }

    sealed class ProfileProblem {
        data class TooYoung(
            val age: Int
        ) : ProfileProblem()

        data class NotFilled(
            val fields: List<Field>,
            val birthPlaceSearchOn: Boolean
        ) : ProfileProblem()

        data class NotSupportedLang(
            val fields: List<Field>,
            val birthPlaceSearchOn: Boolean
        ) : ProfileProblem()
    }

    enum class Field {
        NAME,
        GENDER,
        BIRTH_DATE,
        BIRTH_TIME,
        BIRTH_COUNTRY,
        BIRTH_CITY,
        CUSTOMER_EMAIL
    }

    /**
     * The defaults are product type 1, search off and no ignored fields, so name, gender, birth
     * date, birth time, country and city are all required.
     */
    fun isComplete(): Boolean {
        return validationProblem() == null
    }
}
