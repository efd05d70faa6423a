/*
 * Converts typed email text into an EmailSuggestion. The suggester's proposal is kept only if it
 * differs from the input and matches EMAIL_ADDRESS_PATTERN. The flow version recomputes this for
 * each new value.
 */
package com.bravovel.soltetra.customersupport

import java.util.regex.Pattern

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import mu.KotlinLogging

/**
 * A local part of 1 to 256 allowed characters, then "@", then one or more dot-separated labels
 * that each start with a letter or digit.
 */
val EMAIL_ADDRESS_PATTERN: Pattern = Pattern.compile(
    "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
        "\\@" +
        "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
        "(" +
        "\\." +
        "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
        ")+"
)

val emailDomainSuggestion = EmailDomainSuggestion()

/**
 * Null, unchanged or pattern-failing suggestions and any exception all fall back to NoSuggestion
 * holding the original text.
 */
fun String.toEmailSuggestion(): EmailSuggestion {
    try {
        val suggestedEmail = emailDomainSuggestion.suggest(this)
            if (suggestedEmail==null){
                return EmailSuggestion.NoSuggestion(this)
            }
        if (suggestedEmail == this){
            return EmailSuggestion.NoSuggestion(this)
        }
        if (EMAIL_ADDRESS_PATTERN.matcher(suggestedEmail).matches()){
            return EmailSuggestion.Suggested(suggestedEmail)
        } else{
            return EmailSuggestion.NoSuggestion(this)
        }
    } catch (ex: Exception) {
        KotlinLogging.logger {  }
            .warn(ex) {"Error check email misspell $this"}
        return EmailSuggestion.NoSuggestion(this)
    }
}

/**
 * With mapLatest, a new input cancels a suggestion still being computed for the previous one.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun Flow<String>.toEmailSuggestionFlow(): Flow<EmailSuggestion> = mapLatest { it.toEmailSuggestion() }
