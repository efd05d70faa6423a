/*
 * Keeps the state of a customer support email form and turns user input into state changes,
 * service calls and one-off events. On start it sets the recipient address, merges any saved draft
 * and begins turning typed addresses into suggestions. Each typed address goes into a shared flow,
 * and its suggestions set or clear suggestedEmail, while choosing an email clears it. Sending
 * checks the address and body first and publishes an event for each outcome.
 */
package com.bravovel.soltetra.customersupport

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.bravovel.soltetra.Effects
import com.bravovel.soltetra.mvrx.effects
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableSharedFlow

class CustomerSupportViewModel @AssistedInject constructor(
    @Assisted initialState: CustomerSupportState,
    val customerSupportService: CustomerSupportService,
    val customerSupportInfoProvider: CustomerSupportInfoProvider,
    emailDomainSuggestion: EmailDomainSuggestion,
) : MavericksViewModel<CustomerSupportState>(initialState) {

    /**
     * Has no replay, so addresses emitted while nothing collects are dropped rather than queued.
     */
    private val emailTypingFlow = MutableSharedFlow<String>()

    val onOffCloseEvents: Effects<OneOffEvent> = effects()

    init {
        setState {
            copy(emailSendTo = customerSupportInfoProvider.sendToEmail)
        }

        // Email and confirmation come from the draft, but any body text already typed is kept;
        // loading or failed results leave the state as it is.
        suspend { customerSupportService.currentDraft() }.execute {
            if (it is Success) {
                val request = it()
                copy(customerEmail = request.customerEmail ?: "", body = body.ifBlank { request.body ?: "" }, isConfirmed = request.isConfirmed)
            } else {
                this
            }
        }

        suspend {
            emailTypingFlow.toEmailSuggestionFlow().collect { suggestion ->
                when (suggestion) {
                    is EmailSuggestion.NoSuggestion -> {
                        setState {
                            copy(suggestedEmail = null)
                        }
                    }
                    is EmailSuggestion.Suggested -> {
                        setState {
                            copy(suggestedEmail = suggestion.email)
                        }
                    }
                }
            }
        }.execute { this }
    }

    companion object : MavericksViewModelFactory<CustomerSupportViewModel, CustomerSupportState> by HiltMavericksViewModelFactory(CustomerSupportViewModel::class.java)

    fun bodyChanged(message: String) {
        setState {
            copy(body = message)
        }
    }

    fun emailChanged(email: String) {
        setState {
            copy(customerEmail = email, isConfirmed = isConfirmed && customerEmail == email, isEmailTyping = false)
        }
    }

    fun emailChosen(customerEmail: String) {
        // The reducer ignores the async result, so the state changes as soon as loading starts and
        // stays changed even if saving fails.
        suspend { customerSupportService.saveChosenEmail(customerEmail) }.execute {
            copy(customerEmail = customerEmail, isConfirmed = true, suggestedEmail = null, isEmailTyping = false)
        }
    }

    fun emailTyping(newEmail: String) {
        withState { state ->
            if (newEmail != state.customerEmail) {
                setState {
                    copy(customerEmail = newEmail, isConfirmed = isConfirmed && customerEmail == newEmail)
                }
                setState {
                    copy(isEmailTyping = true)
                }
                // Blank input clears the suggestion at once instead of waiting on the flow.
                if (newEmail.isBlank()) {
                    setState {
                        copy(suggestedEmail = null)
                    }
                }
                // Emitting runs in the view model scope, so typing does not wait for the
                // collector.
                suspend { emailTypingFlow.emit(newEmail) }.execute { this }
            }
        }
    }

    fun onSend() {
        withState { state ->
            if (state.customerEmail.isNotBlank()) {
                if (state.body.isNotBlank()) {
                    if (EMAIL_ADDRESS_PATTERN.matcher(state.customerEmail).matches()) {
                        suspend {
                            setState {
                                copy(isSending = true)
                            }
                            try {
                                // Uses the state captured when onSend was called, not any later
                                // edits.
                                customerSupportService.send(state.customerEmail, state.isConfirmed, state.body)
                                onOffCloseEvents.publish(Close)
                                setState {
                                    copy(isSending = false)
                                }
                            } catch (t: Throwable) {
                                onOffCloseEvents.publish(SentNegative)
                                setState {
                                    copy(isSending = false)
                                }
                            }
                        }.execute { this }
                    } else {
                        onOffCloseEvents.publish(SentError) // Error - malformed email
                    }
                } else {
                    onOffCloseEvents.publish(SentMissingBody) // Error - no body present
                }
            } else {
                onOffCloseEvents.publish(SentMissingEmail) // Error - no email present
            }
        }
    }

    fun onChooseSuggestedEmail() {
        withState { state ->
            setState {
                // With no suggestion, the current address is kept, and only the suggestion and
                // typing flags are cleared.
                copy(customerEmail = state.suggestedEmail ?: state.customerEmail, suggestedEmail = null, isEmailTyping = false)
            }
        }
    }
}
