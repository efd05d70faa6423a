/*
 * Checks the e-mail typo helper: a single string becomes Suggested with a corrected domain, or
 * NoSuggestion that carries the input unchanged. A flow of typed strings maps to one result per
 * element, in order.
 */
package com.bravovel.soltetra.customersupport

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class EmailSuggestionTest {

    @Test
    fun mistypedDomainIsSuggestedAndKnownOrInvalidIsNot() {
        assertEquals(EmailSuggestion.Suggested("anna@gmail.com"), "anna@gmial.com".toEmailSuggestion())
        assertEquals(EmailSuggestion.Suggested("anna@hotmail.com"), "anna@hotmial.com".toEmailSuggestion())
        // The correction is not limited to the domain name: a mistyped ending, con for com, is
        // corrected too.
        assertEquals(EmailSuggestion.Suggested("anna@example.com"), "anna@example.con".toEmailSuggestion())
        assertEquals(EmailSuggestion.NoSuggestion("anna@gmail.com"), "anna@gmail.com".toEmailSuggestion())
        assertEquals(EmailSuggestion.NoSuggestion("anna@my-company.org"), "anna@my-company.org".toEmailSuggestion())
        assertEquals(EmailSuggestion.NoSuggestion("anna"), "anna".toEmailSuggestion())
        // a suggestion that the address pattern refuses is not offered
        assertEquals(EmailSuggestion.NoSuggestion("a b@gmial.com"), "a b@gmial.com".toEmailSuggestion())
    }

    @Test
    fun typingFlowGivesOneSuggestionPerInput() = runBlocking {
        // The second input is already correct, so the last result is NoSuggestion for it.
        val suggestions = flowOf("bob@yaho.com", "bob@yahoo.com").toEmailSuggestionFlow().toList()
        assertEquals(
            listOf(EmailSuggestion.Suggested("bob@yahoo.com"), EmailSuggestion.NoSuggestion("bob@yahoo.com")),
            suggestions
        )
    }
}
