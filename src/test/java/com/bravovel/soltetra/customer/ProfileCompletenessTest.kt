package com.bravovel.soltetra.customer

import app.soltetra.android.yodhapickers.Country
import com.bravovel.soltetra.Gender
import com.bravovel.soltetra.customer.CustomerDetails.Field
import com.bravovel.soltetra.customer.CustomerDetails.ProfileProblem
import java.time.LocalDate
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The profile's completeness and age rules (CustomerDetails.validationProblem). */
class ProfileCompletenessTest {

    private val complete = CustomerDetails(
        name = "Anna",
        gender = Gender.FEMALE,
        birthDate = LocalDate.now().minusYears(30),
        birthTime = LocalTime.of(7, 45),
        country = Country.values().first(),
        cityAndState = "Lyon",
    )

    @Test
    fun missingFieldsAreListedAndOutrankAge() {
        assertTrue(complete.isComplete())
        val empty = CustomerDetails()
        assertEquals(
            ProfileProblem.NotFilled(
                listOf(Field.NAME, Field.GENDER, Field.BIRTH_DATE, Field.BIRTH_TIME, Field.BIRTH_COUNTRY, Field.BIRTH_CITY),
                false
            ),
            empty.validationProblem()
        )
        // a blank city counts as missing, and a child's missing field is reported before the age
        val child = complete.copy(birthDate = LocalDate.now().minusYears(5), cityAndState = " ")
        assertEquals(ProfileProblem.NotFilled(listOf(Field.BIRTH_CITY), false), child.validationProblem())
    }

    @Test
    fun optionalFieldsByProductSearchModeAndIgnoredSet() {
        val noTime = complete.copy(birthTime = null)
        assertEquals(ProfileProblem.NotFilled(listOf(Field.BIRTH_TIME), false), noTime.validationProblem())
        // product type 3 needs no birth time
        assertNull(noTime.validationProblem(productType = 3))
        // with the place search on and no city, the country is not asked for, the city is
        val noPlace = complete.copy(country = null, cityAndState = null)
        assertEquals(
            ProfileProblem.NotFilled(listOf(Field.BIRTH_CITY), true),
            noPlace.validationProblem(birthPlaceSearchOn = true)
        )
        assertEquals(
            ProfileProblem.NotFilled(listOf(Field.BIRTH_COUNTRY, Field.BIRTH_CITY), false),
            noPlace.validationProblem()
        )
        assertNull(noTime.validationProblem(ignoredFields = setOf(Field.BIRTH_TIME)))
    }

    @Test
    fun ageAlertBelowFourteenAndLanguageCheckAfterwards() {
        val thirteen = complete.copy(birthDate = LocalDate.now().minusYears(14).plusDays(1))
        assertEquals(ProfileProblem.TooYoung(13), thirteen.validationProblem())
        assertFalse(thirteen.isComplete())
        val fourteen = complete.copy(birthDate = LocalDate.now().minusYears(14))
        assertEquals(14, fourteen.getAge())
        assertNull(fourteen.validationProblem())
        // a name in an unsupported script is reported only once the rest is fine
        val emoji = complete.copy(name = "Anna \uD83D\uDE00")
        assertEquals(ProfileProblem.NotSupportedLang(listOf(Field.NAME), false), emoji.validationProblem())
    }
}
