package com.bravovel.soltetra.web2app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.fragmentViewModel
import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.baseBox
import com.bravovel.soltetra.configureSoltetraCenterDialog
import com.bravovel.soltetra.deeplink.getAnimation
import com.bravovel.soltetra.enterAnimation
import com.bravovel.soltetra.hideKeyboard
import com.bravovel.soltetra.messageWithParagraph
import com.bravovel.soltetra.okButtonFirstLetterCapitalized
import com.bravovel.soltetra.retryableNetworkErrorAlert
import com.bravovel.soltetra.server.RestoreProfileContext
import com.bravovel.soltetra.showAlert
import com.bravovel.soltetra.withNavController
import splitties.alertdialog.appcompat.message
import splitties.alertdialog.appcompat.title
import splitties.alertdialog.appcompat.titleResource

/**
 * Shared restore-by-code screen. Subclasses only supply the restore context; the UI and the view
 * model are the same for each.
 */
abstract class RestoreScreen : Hilt_RestoreScreen(), MavericksView {
    val viewModel: RestoreWebViewModel by fragmentViewModel()
    abstract val restoreProfileContext: RestoreProfileContext

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            // Keyed on Unit, so the context is passed to the view model once when this content
            // enters composition, not again on each recomposition.
            LaunchedEffect(Unit) {
                viewModel.setRestoreProfileContext(restoreProfileContext)
            }
            // UI state is read here through Compose, which is why invalidate() has nothing to do.
            val state = viewModel.collectAsState()
            RestoreScreenView(
                Modifier.baseBox(),
                restoreProfileContext = restoreProfileContext,
                activationCode = state.value.activationCode,
                codeResult = state.value.codeResult,
                onActivationCodeChange = { activationCode ->
                    viewModel.activationCodeChanged(activationCode)
                },
                showCloseButton = state.value.showCloseButton,
                onClickClose = {
                    view?.hideKeyboard()
                    viewModel.web2AppService.markOpenRestoreWebScreen()
                    viewModel.effects.publish(RestoreWebOneOffEvents.Close)
                },
                onRetrieveCodeByRequestSentToEmail = {
                    view?.hideKeyboard()
                    viewModel.openRecoverAuthCodeByEmailScreen()
                },
                onNeedHelp = {
                    view?.hideKeyboard()
                    viewModel.openRecoverAuthCodeByEmailScreen()
                },
                onPurchaseWithAnotherEmail = {
                    view?.hideKeyboard()
                    viewModel.openRecoverAuthCodeByEmailScreen()
                },
                onContactToSupport = {
                    view?.hideKeyboard()
                    viewModel.effects.publish(RestoreWebOneOffEvents.ContactToSupport)
                },
                isActiveContinueButton = state.value.isActiveContinueButton,
                showLoadingIndicator = state.value.showLoadingIndicator,
                onContinue = {
                    view?.hideKeyboard()
                    viewModel.continuePressed()
                },
                showPlanetAnimations = state.value.showPlanetAnimations,
                onTrySendCodeAgainClick = {
                    view?.hideKeyboard()
                    viewModel.trySendCodeAgainPressed()
                },
                onPaste = {
                    viewModel.pastedAuthCode()
                },
                onPasteClick = {
                    viewModel.pastedAuthCode()
                }
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        view.enterAnimation()
        super.onViewCreated(view, savedInstanceState)
        // One-off events are handled here rather than in composition, because they navigate or
        // show dialogs and must run only once per event.
        viewModel.effects.collect(lifecycleScope) {
            when (it) {
                RestoreWebOneOffEvents.Close -> withNavController {
                    popBackStack()
                }

                is RestoreWebOneOffEvents.RecoverCodeByEmail -> {
                    // The context goes into the navigation arguments as its enum name, a string.
                    val directions = NavGraphDirections.recoverCodeByEmail(it.context.name)
                    withNavController {
                        navigate(directions)
                    }
                }

                RestoreWebOneOffEvents.Error -> {
                    showAlert {
                        titleResource = R.string.network_error_title
                        messageWithParagraph(R.string.network_error_message)
                        okButtonFirstLetterCapitalized(null)
                    }
                }

                RestoreWebOneOffEvents.ContactToSupport -> {
                    val directions = NavGraphDirections.customerSupport()
                    withNavController {
                        navigate(directions)
                    }
                }

                is RestoreWebOneOffEvents.ShowAlert -> showAlert {
                    title = it.title
                    message = it.text
                    // The button and cancelling both report the alert as closed, so the view model
                    // hears about it however the user dismisses it.
                    setPositiveButton(it.buttonText) { _, _ -> viewModel.alertClosed(it) }
                    setOnCancelListener { _ -> viewModel.alertClosed(it) }
                }

                is RestoreWebOneOffEvents.RetryAbleNetworkError -> retryableNetworkErrorAlert(it.retryCallback)

                RestoreWebOneOffEvents.HideKeyboard -> view.hideKeyboard()
            }
        }
    }

    /**
     * Left empty on purpose, because the Compose content collects the state itself.
     */
    override fun invalidate() {
    }

    override fun onStart() {
        super.onStart()
        // Configured in onStart, when the dialog exists. When the screen is not shown as a dialog,
        // dialog is null and this does nothing.
        dialog?.configureSoltetraCenterDialog(animation = getAnimation(arguments))
    }
}
