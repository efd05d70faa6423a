/*
 * Holds the email-recovery form and turns a button press into either a background restore request
 * or a validation error. emailChanged stores the email and enables the button from its length
 * alone. setContext picks the restore context to send. recoverButtonPressed reads the latest state
 * and checks the full address format. A valid address launches the request and publishes Close; an
 * invalid one publishes NotValidEmail.
 */
package com.bravovel.soltetra.web2app

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.customersupport.EMAIL_ADDRESS_PATTERN
import com.bravovel.soltetra.mvrx.effects
import com.bravovel.soltetra.server.RestoreProfileContext
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

class RecoverCodeByEmailViewModel @AssistedInject constructor(
    @Assisted initialState: RecoverCodeByEmailState,
    private val web2AppService: Web2AppService,
    private val appScope: AppScope

) : MavericksViewModel<RecoverCodeByEmailState>(initialState) {

    val effects = effects<RecoverCodeByEmailOneOffEvents>()

    fun emailChanged(newEmail: String) = setState {
        copy(email = newEmail, isRecoverButtonActive = newEmail.length >= 6)
    }

    fun recoverButtonPressed() {
        suspend {
            val state = awaitState()
            val email = state.email
            if (EMAIL_ADDRESS_PATTERN.matcher(email).matches()) {
                // Launching in appScope does not suspend this block, so Close is published at once
                // without waiting for the request to finish.
                appScope.launch {
                    web2AppService.restoreAuthCodeByEmail(email, state.context)
                }
                effects.publish(RecoverCodeByEmailOneOffEvents.Close())
            } else {
                effects.publish(RecoverCodeByEmailOneOffEvents.NotValidEmail)
            }
        }.execute { this }
    }

    fun setContext(newContext: RestoreProfileContext) = setState {
        copy(context = newContext)
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<RecoverCodeByEmailViewModel, RecoverCodeByEmailState>

    companion object : MavericksViewModelFactory<RecoverCodeByEmailViewModel, RecoverCodeByEmailState> by hiltMavericksViewModelFactory()
}
