/*
 * Runs a screen where the user enters an activation code to restore a profile. It keeps the input,
 * button, loading and animation flags in RestoreWebState and sends one-off UI events (errors,
 * alerts, closing, hiding the keyboard) through effects. In init it subscribes to the service's
 * email-restore result and loading streams and ties the continue button to the code length. A code
 * is sent from continuePressed, trySendCodeAgainPressed or pastedAuthCode into sendAuthCode.
 * sendAuthCode calls restoreProfileByAuthCode and then, depending on the result and nextAction,
 * shows an alert, pulls changes through getChanges, or closes the screen.
 */
package com.bravovel.soltetra.web2app

import arrow.core.nonFatalOrThrow
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.bravovel.soltetra.Effects
import com.bravovel.soltetra.mvrx.effects
import com.bravovel.soltetra.server.RestoreAuthCodeByEmailResult
import com.bravovel.soltetra.server.RestoreProfileByAuthCodeResponse
import com.bravovel.soltetra.server.RestoreProfileByAuthCodeResult
import com.bravovel.soltetra.server.RestoreProfileContext
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mu.KotlinLogging

/**
 * The state comes from the assisted Factory and the service from Hilt injection, while the
 * companion object lets Mavericks build this view model through that factory.
 */
class RestoreWebViewModel @AssistedInject constructor(
    @Assisted initialState: RestoreWebState,
    val web2AppService: Web2AppService,
) : MavericksViewModel<RestoreWebState>(initialState) {
    private val log = KotlinLogging.logger {}

    /**
     * Events published here are not stored in state, so the UI receives each alert, error or close
     * once instead of re-reading it from state.
     */
    val effects: Effects<RestoreWebOneOffEvents> = effects()

    init {
        suspend {
            // After a 1000 ms delay the close button shows. The execute reducer returns the state
            // unchanged, so only this setState affects state.
            delay(1000)
            setState { copy(showCloseButton = true) }
        }.execute { this }

        // The collection is launched in viewModelScope, so it ends when the view model is cleared.
        web2AppService.observeRestoreAuthCodeByEmailResult()
            .onEach {
                when (it) {
                    // Only the Error case also publishes an error event; NotRestored and Restored
                    // change just codeResult, and any other value is ignored by the else branch.
                    RestoreAuthCodeByEmailResult.Error -> {
                        effects.publish(RestoreWebOneOffEvents.Error)
                        setState { copy(codeResult = CodeResult.Failed.RestoreByEmail.Error) }
                    }
                    RestoreAuthCodeByEmailResult.NotRestored -> {
                        setState { copy(codeResult = CodeResult.Failed.RestoreByEmail.NotRestored) }
                    }
                    RestoreAuthCodeByEmailResult.Restored -> {
                        setState { copy(codeResult = CodeResult.RestoredByEmail) }
                    }
                    else -> Unit
                }
            }
            .launchIn(viewModelScope)

        // Only Success values update the loading indicator; loading and failure states leave it as
        // is.
        web2AppService.observeRestoreAuthCodeByEmailLoadingStatus().execute {
            when (it) {
                is Success -> this.copy(showLoadingIndicator = it.invoke())
                else -> this
            }
        }

        // This re-runs on every change of activationCode, including changes made through
        // activationCodeChanged. The length is counted before trimming, so "abc12" (5 chars)
        // disables the button and "abc123" enables it.
        onEach(RestoreWebState::activationCode) {
            setState { copy(isActiveContinueButton = it.length >= 6) }
        }
    }

    fun getChanges(
        response: RestoreProfileByAuthCodeResponse,
        successCallback: (suspend () -> Unit)?,
    ) {
        // Any Exception from pulling changes becomes a retry-able error whose action calls
        // getChanges again with the same arguments. The finally always resets showLoadingIndicator.
        viewModelScope.launch {
            try {
                try {
                    setState { copy(showLoadingIndicator = true) }
                    web2AppService.pullChanges()
                    successCallback?.invoke()
                } catch (e: CancellationException) {
                    throw e
                } catch (ignored: Exception) {
                    effects.publish(
                        RestoreWebOneOffEvents.RetryAbleNetworkError {
                            log.info { "retry" }
                            // Each retry starts a new coroutine with its own loading flag and
                            // pull, reusing the same response and callback.
                            getChanges(response, successCallback)
                        }
                    )
                }
            } finally {
                setState { copy(showLoadingIndicator = false) }
            }
        }
    }

    /**
     * The ShowAlert event carries closeScreenOnAlertClose so that alertClosed can later decide
     * whether to publish Close.
     */
    fun showAlert(
        alert: RestoreProfileByAuthCodeResponse.Alert,
        closeScreenOnAlertClose: Boolean,
    ) {
        effects.publish(
            RestoreWebOneOffEvents.ShowAlert(
                title = alert.title,
                text = alert.text,
                buttonText = alert.buttonText,
                closeScreenOnAlertClose = closeScreenOnAlertClose,
            )
        )
    }

    fun activationCodeChanged(newCode: String) {
        setState { copy(activationCode = newCode) }
    }

    fun setRestoreProfileContext(newContext: RestoreProfileContext) {
        setState {
            copy(
                restoreProfileContext = newContext
            )
        }
    }

    /**
     * The untrimmed activationCode is passed on, and sendAuthCode trims it before the request.
     */
    fun continuePressed() {
        withState { state ->
            sendAuthCode(state.activationCode)
        }
    }

    /**
     * activationCodeTrySendingAgain is set by sendAuthCode only after a thrown error or an ERROR
     * result, and it is cleared on PROFILE_NOT_FOUND_BY_CODE and PROFILE_FOUND.
     */
    fun trySendCodeAgainPressed() {
        withState { state ->
            sendAuthCode(state.activationCodeTrySendingAgain)
        }
    }

    fun openRecoverAuthCodeByEmailScreen() {
        withState { state ->
            effects.publish(
                RestoreWebOneOffEvents.RecoverCodeByEmail(
                    context = state.restoreProfileContext,
                )
            )
        }
    }

    fun pastedAuthCode() {
        withState { state ->
            // clean code
            val code = state.activationCode
                .trim()

            // The trimmed code must have 6 to 16 characters, all ASCII letters or digits. For
            // example, " AB12cd34 " trims to 8 characters and is sent, while "AB-123" fails on the
            // hyphen.
            val seemsToBeCode = code.length in 6..16
                    && code.matches(regex = Regex("^[A-Za-z0-9]+$"))

            if (seemsToBeCode) {
                // continuePressed reads state again and sends the untrimmed activationCode, and
                // the keyboard is hidden only when the pasted text passed the check.
                continuePressed()
                effects.publish(RestoreWebOneOffEvents.HideKeyboard)
            }
        }
    }

    /**
     * The alert of a [RestoreWebOneOffEvents.ShowAlert] was closed: it closes the screen when it
     * asked to.
     */
    fun alertClosed(alert: RestoreWebOneOffEvents.ShowAlert) {
        if (alert.closeScreenOnAlertClose) {
            effects.publish(RestoreWebOneOffEvents.Close)
        }
    }

    /**
     * The request runs through execute with a reducer that returns the state unchanged, so all
     * visible changes come from the explicit setState calls inside.
     */
    private fun sendAuthCode(authCode: String) {
        suspend sendCode@{
            // Captured before showPlanetAnimations is set. Its restoreProfileContext is what gets sent,
            // and its codeResult is kept for PROFILE_FOUND and UNKNOWN.
            val stateBeforeRequest = awaitState()

            setState { copy(showPlanetAnimations = true) }

            // The start time is taken after showPlanetAnimations is set, so the minimum display
            // time covers the whole call.
            val beforeCallTime = System.currentTimeMillis()
            suspend fun waitSomeTimeIfResponseWasToQuick() {
                val timeSpentOnCall = System.currentTimeMillis() - beforeCallTime
                // This sets a floor of 1500 ms. A 400 ms call waits another 1100 ms, and a 2000 ms
                // call waits nothing.
                val timeForLoadingVisible = 1500L
                if (timeSpentOnCall < timeForLoadingVisible) {
                    delay(
                        timeForLoadingVisible - timeSpentOnCall
                    )
                }
            }

            // The also block sets codeResult from the response before the when below decides which
            // events and follow-up calls happen.
            val response = try {
                web2AppService
                    .restoreProfileByAuthCode(
                        authCode.trim(),
                        stateBeforeRequest.restoreProfileContext
                    )
                    .also {
                        // The wait comes before the state update so showPlanetAnimations stays true for
                        // the whole minimum display time.
                        waitSomeTimeIfResponseWasToQuick()
                        setState {
                            copy(
                                showPlanetAnimations = false,
                                codeResult = when (it.result) {
                                    RestoreProfileByAuthCodeResult.ERROR -> {
                                        CodeResult.Failed.Activation.Error
                                    }
                                    RestoreProfileByAuthCodeResult.PROFILE_NOT_FOUND_BY_CODE -> {
                                        CodeResult.Failed.Activation.NotFoundProfile
                                    }
                                    RestoreProfileByAuthCodeResult.PROFILE_FOUND,
                                    RestoreProfileByAuthCodeResult.UNKNOWN -> stateBeforeRequest.codeResult
                                }
                            )
                        }
                    }
            } catch (e: Throwable) {
                // Fatal throwables, including coroutine cancellation, are rethrown here. Other
                // errors still wait out the minimum time, publish Error and keep the code for a
                // later retry.
                e.nonFatalOrThrow()
                waitSomeTimeIfResponseWasToQuick()
                effects.publish(RestoreWebOneOffEvents.Error)
                setState {
                    copy(
                        showPlanetAnimations = false,
                        activationCodeTrySendingAgain = authCode,
                        codeResult = CodeResult.Failed.Activation.Error,
                    )
                }
                // Returning here skips the result handling below, because no response exists.
                return@sendCode Unit
            }

            when (response.result) {
                // codeResult was already set to Activation.Error in the also block, so this branch
                // adds the error event and stores the code for trySendCodeAgainPressed.
                RestoreProfileByAuthCodeResult.ERROR -> {
                    effects.publish(RestoreWebOneOffEvents.Error)
                    setState {
                        copy(
                            activationCodeTrySendingAgain = authCode,
                            codeResult = CodeResult.Failed.Activation.Error,
                        )
                    }
                }
                RestoreProfileByAuthCodeResult.PROFILE_NOT_FOUND_BY_CODE -> {
                    // Both code fields are cleared, so the input is empty and the continue button
                    // becomes inactive through the onEach in init.
                    setState {
                        copy(
                            activationCode = "",
                            activationCodeTrySendingAgain = "",
                            codeResult = CodeResult.Failed.Activation.NotFoundProfile,
                        )
                    }
                    // A null nextAction ends handling here, with no alert and no pull of changes.
                    response.nextAction?.let {
                        log.info { "nextAction = $it"  }
                        when (it) {
                            // The alert, if any, is shown with closeScreenOnAlertClose false, so
                            // the screen stays open after it is dismissed.
                            RestoreProfileByAuthCodeResponse.NextAction.NOTHING -> {
                                response.alert?.let { alert ->
                                    showAlert(
                                        alert = alert,
                                        closeScreenOnAlertClose = false
                                    )
                                }
                            }
                            RestoreProfileByAuthCodeResponse.NextAction.CHANGES -> {
                                // The alert is shown only after pullChanges succeeds. If the pull
                                // fails, getChanges publishes a retry event instead.
                                getChanges(
                                    response = response,
                                    successCallback = suspend {
                                        // The callback switches to the Main dispatcher before
                                        // publishing the alert event.
                                        withContext(Dispatchers.Main) {
                                            response.alert?.let { alert ->
                                                showAlert(
                                                    alert = alert,
                                                    closeScreenOnAlertClose = false
                                                )
                                            }
                                        }
                                        Unit
                                    }
                                )
                            }
                            RestoreProfileByAuthCodeResponse.NextAction.NO_CHANGES -> {
                                getChanges(
                                    response = response,
                                    successCallback = null
                                )
                            }
                        }
                    }
                }
                RestoreProfileByAuthCodeResult.PROFILE_FOUND -> {
                    setState {
                        copy(
                            activationCode = "",
                            activationCodeTrySendingAgain = "",
                        )
                    }
                    // Only the RESTORE_PROFILE context goes through nextAction handling. Any other
                    // context closes the screen at once.
                    if (stateBeforeRequest.restoreProfileContext == RestoreProfileContext.RESTORE_PROFILE) {
                        response.nextAction?.let {
                            when (it) {
                                RestoreProfileByAuthCodeResponse.NextAction.NOTHING -> {
                                    // With an alert, the screen closes when the alert is
                                    // dismissed, through alertClosed. Without one, Close is
                                    // published directly.
                                    response.alert?.let { alert ->
                                        showAlert(
                                            alert = alert,
                                            closeScreenOnAlertClose = true
                                        )
                                    } ?: effects.publish(RestoreWebOneOffEvents.Close)
                                }
                                RestoreProfileByAuthCodeResponse.NextAction.CHANGES -> {
                                    getChanges(
                                        response = response,
                                        successCallback = suspend {
                                            withContext(Dispatchers.Main) {
                                                response.alert?.let { alert ->
                                                    showAlert(
                                                        alert = alert,
                                                        closeScreenOnAlertClose = true
                                                    )
                                                } ?: effects.publish(RestoreWebOneOffEvents.Close)
                                            }
                                        }
                                    )
                                }
                                // The screen closes only after a successful pull. A failed pull
                                // leaves it open with a retry event.
                                RestoreProfileByAuthCodeResponse.NextAction.NO_CHANGES -> {
                                    getChanges(
                                        response = response,
                                        successCallback = {
                                            effects.publish(RestoreWebOneOffEvents.Close)
                                        }
                                    )
                                }
                            }
                        }
                    } else {
                        effects.publish(RestoreWebOneOffEvents.Close)
                    }
                }
                // For UNKNOWN no event is published, and the also block has already restored the
                // codeResult held before the request.
                RestoreProfileByAuthCodeResult.UNKNOWN -> Unit
            }
        }.execute { this }
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<RestoreWebViewModel, RestoreWebState>

    companion object:
        MavericksViewModelFactory<RestoreWebViewModel, RestoreWebState> by
        HiltMavericksViewModelFactory<RestoreWebViewModel, RestoreWebState>(RestoreWebViewModel::class.java)
}
