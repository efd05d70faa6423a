/*
 * Shows a screen, hosted by a fragment, where the user types an activation code to restore a
 * profile. RestoreScreen builds a ComposeView that collects RestoreWebViewModel state and passes
 * UI callbacks back to the view model. It turns the view model's one-off effects into navigation,
 * alerts and keyboard hiding. RestoreScreenView lays out a toolbar, a header, the code input, a
 * continue button, a footer and optional full-screen overlays. Header and Footer choose their
 * texts, icons and click targets from the current CodeResult and, in the initial state, from
 * RestoreProfileContext. Subclasses supply restoreProfileContext, which is pushed into the view
 * model once when the content first composes.
 */
package com.bravovel.soltetra.web2app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.fragmentViewModel
import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.FontSizes
import com.bravovel.soltetra.composeui.InputPasteDetectionSupport
import com.bravovel.soltetra.composeui.baseBox
import com.bravovel.soltetra.composeui.clickableWithDebounce
import com.bravovel.soltetra.composeui.robotoFamily
import com.bravovel.soltetra.configureSoltetraCenterDialog
import com.bravovel.soltetra.deeplink.getAnimation
import com.bravovel.soltetra.enterAnimation
import com.bravovel.soltetra.hideKeyboard
import com.bravovel.soltetra.messageWithParagraph
import com.bravovel.soltetra.okButtonFirstLetterCapitalized
import com.bravovel.soltetra.retryableNetworkErrorAlert
import com.bravovel.soltetra.server.RestoreProfileContext
import com.bravovel.soltetra.showAlert
import com.bravovel.soltetra.startPlanetAnimation
import com.bravovel.soltetra.withNavController
import splitties.alertdialog.appcompat.message
import splitties.alertdialog.appcompat.title
import splitties.alertdialog.appcompat.titleResource

/**
 * Abstract base for the restore screen: each subclass only has to provide restoreProfileContext,
 * and the UI and event handling here are shared. MavericksView requires invalidate, which is left
 * empty below.
 */
abstract class RestoreScreen : Hilt_RestoreScreen(), MavericksView {
    /**
     * Scoped to this fragment through fragmentViewModel, so the composed UI and the effect
     * collector in onViewCreated work with the same instance.
     */
    val viewModel: RestoreWebViewModel by fragmentViewModel()
    /**
     * Read both when seeding the view model and directly by Header and Footer, which use it to
     * choose texts while the code result is still Initial.
     */
    abstract val restoreProfileContext: RestoreProfileContext

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            // LaunchedEffect keyed on Unit runs once when this content enters composition, not on
            // every recomposition, so the context is set once per created view.
            LaunchedEffect(Unit) {
                viewModel.setRestoreProfileContext(restoreProfileContext)
            }
            // State is read through collectAsState, so any view model state change recomposes the
            // tree below; this is why invalidate does not need to do anything.
            val state = viewModel.collectAsState()
            // Every button callback first hides the keyboard on the fragment's view, if one
            // exists. The three email-recovery callbacks all call the same
            // openRecoverAuthCodeByEmailScreen, so Footer's different cases change only the label
            // the user sees. Close marks the restore screen as opened in web2AppService and then
            // publishes Close, which the collector below turns into a back-stack pop. Paste
            // detection and the keyboard Done action both call pastedAuthCode.
            RestoreScreenView(
                Modifier.baseBox(),
                restoreProfileContext = restoreProfileContext,
                activationCode = state.value.activationCode,
                codeResult = state.value.codeResult,
                activationCodeChanged = { activationCode ->
                    viewModel.activationCodeChanged(activationCode)
                },
                showCloseButton = state.value.showCloseButton,
                closePressed = {
                    view?.hideKeyboard()
                    viewModel.web2AppService.markOpenRestoreWebScreen()
                    viewModel.effects.publish(RestoreWebOneOffEvents.Close)
                },
                recoverCodeByEmailPressed = {
                    view?.hideKeyboard()
                    viewModel.openRecoverAuthCodeByEmailScreen()
                },
                retryRecoverCodeByEmailPressed = {
                    view?.hideKeyboard()
                    viewModel.openRecoverAuthCodeByEmailScreen()
                },
                tryRecoverCodeWithDifferentEmailPressed = {
                    view?.hideKeyboard()
                    viewModel.openRecoverAuthCodeByEmailScreen()
                },
                contactToSupportPressed = {
                    view?.hideKeyboard()
                    viewModel.effects.publish(RestoreWebOneOffEvents.ContactToSupport)
                },
                isActiveContinueButton = state.value.isActiveContinueButton,
                showLoadingIndicator = state.value.showLoadingIndicator,
                continuePressed = {
                    view?.hideKeyboard()
                    viewModel.continuePressed()
                },
                showPlanetAnimations = state.value.showPlanetAnimations,
                trySendCodeAgainPressed = {
                    view?.hideKeyboard()
                    viewModel.trySendCodeAgainPressed()
                },
                pastedAuthCode = {
                    viewModel.pastedAuthCode()
                },
                keyboardDonePressed = {
                    viewModel.pastedAuthCode()
                }
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Starts the view's enter animation before calling the superclass and subscribing to
        // effects.
        view.enterAnimation()
        super.onViewCreated(view, savedInstanceState)
        // Collecting in viewLifecycleOwner.lifecycleScope cancels the collection when the view is
        // destroyed, so navigation and alerts are never run against a view that is gone.
        viewModel.effects.collect(viewLifecycleOwner.lifecycleScope) {
            when (it) {
                // Close pops this destination off the navigation back stack.
                RestoreWebOneOffEvents.Close -> withNavController {
                    popBackStack()
                }

                is RestoreWebOneOffEvents.RecoverCodeByEmail -> {
                    // The RestoreProfileContext enum is passed to the recovery destination as its
                    // name string.
                    val directions = NavGraphDirections.recoverCodeByEmail(it.context.name)
                    withNavController {
                        navigate(directions)
                    }
                }

                // A generic network error with fixed resource texts. Unlike ShowAlert, it does not
                // report back to the view model when it is closed.
                RestoreWebOneOffEvents.Error -> {
                    showAlert {
                        titleResource = R.string.network_error_title
                        messageWithParagraph(R.string.network_error_message)
                        okButtonFirstLetterCapitalized(null)
                    }
                }

                // Opens the customer support destination, reached from the footer's contact
                // support link.
                RestoreWebOneOffEvents.ContactToSupport -> {
                    val directions = NavGraphDirections.customerSupport()
                    withNavController {
                        navigate(directions)
                    }
                }

                is RestoreWebOneOffEvents.ShowAlert -> showAlert {
                    // Both the positive button and cancelling the dialog call alertClosed with the
                    // same event, so the view model is told the alert closed whichever way the
                    // user leaves it.
                    title = it.title
                    message = it.text
                    setPositiveButton(it.buttonText) { _, _ -> viewModel.alertClosed(it) }
                    setOnCancelListener { _ -> viewModel.alertClosed(it) }
                }

                is RestoreWebOneOffEvents.RetryAbleNetworkError -> retryableNetworkErrorAlert(it.retryCallback)

                // Hides the keyboard on the view passed to onViewCreated; the view model can
                // request this without any button press.
                RestoreWebOneOffEvents.HideKeyboard -> view.hideKeyboard()
            }
        }
    }

    /**
     * Left empty because rendering is driven by collectAsState inside the ComposeView, not by
     * Mavericks invalidation.
     */
    override fun invalidate() {
    }

    override fun onStart() {
        super.onStart()
        // The safe call means the centre-dialog setup and animation from the arguments apply only
        // when this fragment is shown as a dialog.
        dialog?.configureSoltetraCenterDialog(animation = arguments.getAnimation())
    }
}

/**
 * Draws the bottom links: a primary action whose label and target depend on the code result, and a
 * contact support link once the result is no longer Initial.
 */
@Composable
private fun Footer(
    modifier: Modifier = Modifier,
    codeResult: CodeResult,
    restoreProfileContext: RestoreProfileContext,
    recoverCodeByEmailPressed: () -> Unit,
    retryRecoverCodeByEmailPressed: () -> Unit,
    tryRecoverCodeWithDifferentEmailPressed: () -> Unit,
    trySendCodeAgainPressed: () -> Unit,
    contactToSupportPressed: () -> Unit,
) {
    // Label per result. For example, Initial with DRAWER gives restore_profile_get_code_by_email,
    // while Initial with RESTORE_WEB and a NotFoundProfile failure both give
    // restore_web_recover_code_by_email. Activation.Error asks to send the code again.
    val buttonTextResId = when (codeResult) {
        CodeResult.Failed.Activation.Error -> R.string.try_sending_code_again
        CodeResult.Failed.Activation.NotFoundProfile -> R.string.restore_web_recover_code_by_email
        is CodeResult.Failed.RestoreByEmail.Error -> R.string.restore_web_retry_recover_code_by_email
        is CodeResult.Failed.RestoreByEmail.NotRestored -> R.string.restore_web_recover_code_with_other_email
        CodeResult.Initial -> {
            when (restoreProfileContext) {
                RestoreProfileContext.DRAWER, RestoreProfileContext.RESTORE_PROFILE -> R.string.restore_profile_get_code_by_email
                RestoreProfileContext.INITIAL, RestoreProfileContext.RESTORE_WEB -> R.string.restore_web_recover_code_by_email
            }
        }
        CodeResult.RestoredByEmail -> R.string.restore_web_retry_recover_code_by_email
    }
    // Contact support is hidden only in the Initial state; it appears for every failure and for
    // RestoredByEmail.
    val contactSupportTextResId = when (codeResult) {
        CodeResult.Initial -> null
        else -> R.string.restore_web_contact_support
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        RestoreWebText(
            modifier = Modifier
                .clickableWithDebounce {
                    // The click target follows the label choice above. Initial and NotFoundProfile
                    // both go to recoverCodeByEmailPressed; RestoreByEmail.Error and
                    // RestoredByEmail both go to retryRecoverCodeByEmailPressed.
                    when (codeResult) {
                        CodeResult.Failed.Activation.Error -> trySendCodeAgainPressed()
                        CodeResult.Failed.Activation.NotFoundProfile -> recoverCodeByEmailPressed()
                        is CodeResult.Failed.RestoreByEmail.Error ->
                            retryRecoverCodeByEmailPressed()
                        is CodeResult.Failed.RestoreByEmail.NotRestored ->
                            tryRecoverCodeWithDifferentEmailPressed()
                        CodeResult.Initial -> recoverCodeByEmailPressed()
                        CodeResult.RestoredByEmail -> retryRecoverCodeByEmailPressed()
                    }
                },
            text = stringResource(buttonTextResId)
        )
        if (contactSupportTextResId != null) {
            RestoreWebText(
                modifier = Modifier
                    .clickableWithDebounce { contactToSupportPressed() }
                    .padding(top = dimensionResource(R.dimen.restore_footer_top_margin)),
                text = stringResource(contactSupportTextResId)
            )
        }
        // A fixed 60dp gap keeps the links above the bottom edge of the parent box.
        Spacer(modifier = Modifier.height(60.dp))
    }
}

/**
 * Draws the status block under the toolbar: an optional result icon above a message chosen from
 * the code result.
 */
@Composable
private fun Header(
    modifier: Modifier = Modifier,
    codeResult: CodeResult,
    isSmallPhone: Boolean,
    restoreProfileContext: RestoreProfileContext,
) {
    // Small phones get a fixed 10dp top gap instead of the dimension resource, which leaves more
    // room for the input and button.
    val topPadding = when {
        isSmallPhone -> 10.dp
        else -> dimensionResource(R.dimen.restore_web_header_top_margin)
    }
    // All four failure cases share the error icon, RestoredByEmail shows the success icon, and
    // Initial shows no icon.
    val headerImageResId = when (codeResult) {
        CodeResult.Failed.Activation.Error -> R.drawable.ic_restore_web_error
        CodeResult.Failed.Activation.NotFoundProfile -> R.drawable.ic_restore_web_error
        is CodeResult.Failed.RestoreByEmail.Error -> R.drawable.ic_restore_web_error
        is CodeResult.Failed.RestoreByEmail.NotRestored -> R.drawable.ic_restore_web_error
        CodeResult.Initial -> null
        CodeResult.RestoredByEmail -> R.drawable.ic_restore_web_success
    }
    // Initial uses restore_profile_description for DRAWER and RESTORE_PROFILE, and
    // restore_web_initial_header for INITIAL and RESTORE_WEB. NotFoundProfile is the only failure
    // that reports an invalid code.
    val headerTextResId = when (codeResult) {
        CodeResult.Failed.Activation.Error -> R.string.restore_web_recover_error_message
        CodeResult.Failed.Activation.NotFoundProfile -> R.string.invalide_code_message
        is CodeResult.Failed.RestoreByEmail.Error -> R.string.restore_web_recover_error_message
        is CodeResult.Failed.RestoreByEmail.NotRestored ->
            R.string.restore_web_recover_email_not_restored_message
        CodeResult.Initial -> {
            when (restoreProfileContext) {
                RestoreProfileContext.DRAWER, RestoreProfileContext.RESTORE_PROFILE -> R.string.restore_profile_description
                RestoreProfileContext.INITIAL, RestoreProfileContext.RESTORE_WEB -> R.string.restore_web_initial_header
            }
        }
        CodeResult.RestoredByEmail -> R.string.restore_web_recover_email_restored_message
    }

    Column(
        modifier = modifier.padding(top = topPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (headerImageResId != null) {
            Image(
                painter = painterResource(id = headerImageResId),
                contentDescription = null
            )
        }
        Text(
            text = stringResource(headerTextResId),
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(top = 4.dp),
            color = colorResource(id = R.color.black),
            fontSize = FontSizes.pt7_9,
            fontWeight = FontWeight.Normal,
            fontFamily = robotoFamily,
        )
    }
}

@Composable
private fun LoadingIndicator(modifier: Modifier = Modifier) {
    // A semi-transparent black box behind a centred spinner. When filling the screen, it dims the
    // content and takes visual priority over it.
    Box(
        modifier = modifier.background(
            color = colorResource(id = R.color.semi_transparent_black),
            shape = RectangleShape
        ),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(dimensionResource(id = R.dimen.large_progress_bar)),
            color = colorResource(id = R.color.design_color),
            strokeWidth = dimensionResource(id = R.dimen.large_progress_bar_stroke_width)
        )
    }
}

@Composable
private fun PlanetAnimation(modifier: Modifier = Modifier) {
    // The factory runs only when the AndroidView is first created. The planets layout is therefore
    // inflated and its animation started once, not on every recomposition. The layout is inflated
    // with no parent, and AndroidView attaches the returned root.
    AndroidView(
        modifier = modifier.background(
            color = colorResource(id = R.color.white),
            shape = RectangleShape
        ),
        factory = {
            val inflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
            val root = inflater.inflate(R.layout.planets_layout, null)
            root.startPlanetAnimation()
            return@AndroidView root
        }
    )
}

/**
 * Assembles the whole screen inside BoxWithConstraints. Children are drawn in declaration order,
 * so the footer and the overlays that follow the column are layered above it.
 */
@Composable
private fun RestoreScreenView(
    modifier: Modifier = Modifier,
    restoreProfileContext: RestoreProfileContext,
    activationCode: String,
    showCloseButton: Boolean,
    isActiveContinueButton: Boolean,
    showLoadingIndicator: Boolean,
    showPlanetAnimations: Boolean,
    codeResult: CodeResult = CodeResult.Initial,
    activationCodeChanged: (String) -> Unit,
    closePressed: () -> Unit,
    recoverCodeByEmailPressed: () -> Unit,
    retryRecoverCodeByEmailPressed: () -> Unit,
    tryRecoverCodeWithDifferentEmailPressed: () -> Unit,
    contactToSupportPressed: () -> Unit,
    trySendCodeAgainPressed: () -> Unit,
    pastedAuthCode: () -> Unit,
    keyboardDonePressed: () -> Unit,
    continuePressed: () -> Unit,
) {
    BoxWithConstraints(modifier = modifier) {
        // remember keeps the height from the first measurement, while maxHeight follows later
        // changes. For example, if the first height is 800dp and the keyboard shrinks the area to
        // 500dp, the 300dp difference is over 100dp, so the keyboard counts as showing.
        // isSmallPhone uses the remembered height, so it does not flip while the keyboard is open.
        val initialScreenHeight = remember { maxHeight }
        val isSmallPhone = initialScreenHeight < dimensionResource(R.dimen.small_phone_height)
        val isKeyboardShowing = initialScreenHeight - maxHeight > 100.dp

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = dimensionResource(id = R.dimen.normal),
                    end = dimensionResource(id = R.dimen.normal),
                    bottom = dimensionResource(id = R.dimen.normal)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The Toolbar is 50dp high at the top of the column; the planet overlay below relies
            // on this height.
            Toolbar(
                showCloseButton = showCloseButton,
                closePressed = closePressed,
            )
            Header(
                codeResult = codeResult,
                isSmallPhone = isSmallPhone,
                restoreProfileContext = restoreProfileContext,
            )
            // A fixed-height row holding the code icon, tinted with the design colour, followed by
            // the input field.
            Row(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.restore_web_input_top_margin))
                    .height(dimensionResource(id = R.dimen.restore_web_input_height)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_activation_code),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(color = colorResource(id = R.color.design_color))
                )
                // Edits go straight to activationCodeChanged. Paste and the keyboard Done action
                // call separate callbacks, but the fragment sends both to the same view model
                // method.
                InputPasteDetectionSupport(
                    modifier = Modifier.padding(
                        start = dimensionResource(id = R.dimen.input_icon_right_margin)
                    ),
                    value = activationCode,
                    hint = stringResource(id = R.string.restore_web_activation_code_placeholder),
                    pasteCallback = pastedAuthCode,
                    doneCallback = keyboardDonePressed,
                    onValueChange = activationCodeChanged,
                )
            }
            // Centred despite the column's Start alignment. The gap above it is smaller on small
            // phones, matching Header's reduced padding.
            RestoreWebContinueButton(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        top = when {
                            isSmallPhone -> dimensionResource(
                                id = R.dimen.restore_web_small_phone_top_margin
                            )
                            else -> dimensionResource(
                                id = R.dimen.restore_web_button_top_margin
                            )
                        }
                    )
                    .defaultMinSize(
                        minWidth = dimensionResource(
                            id = R.dimen.restore_web_button_default_min_size
                        )
                    ),
                buttonText = stringResource(R.string.restore_continue),
                isActive = isActiveContinueButton,
                pressed = continuePressed
            )
        }

        // The footer is left out while the keyboard is considered open, so the bottom-aligned
        // links do not crowd the input in the reduced height.
        if (!isKeyboardShowing) {
            Footer(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        start = dimensionResource(id = R.dimen.normal),
                        end = dimensionResource(id = R.dimen.normal),
                    ),
                codeResult = codeResult,
                restoreProfileContext = restoreProfileContext,
                recoverCodeByEmailPressed = recoverCodeByEmailPressed,
                retryRecoverCodeByEmailPressed = retryRecoverCodeByEmailPressed,
                tryRecoverCodeWithDifferentEmailPressed = tryRecoverCodeWithDifferentEmailPressed,
                trySendCodeAgainPressed = trySendCodeAgainPressed,
                contactToSupportPressed = contactToSupportPressed
            )
        }

        // Drawn after the footer, so when active it covers the whole screen area, including the
        // footer.
        if (showLoadingIndicator) {
            LoadingIndicator(modifier = Modifier.fillMaxSize())
        }

        // Declared last, so it draws above even the loading overlay. Its 50dp top padding matches
        // the Toolbar height, which keeps the title and close button visible above the animation.
        if (showPlanetAnimations) {
            PlanetAnimation(
                modifier = Modifier
                    .padding(top = 50.dp)
                    .fillMaxSize()
            )
        }
    }
}

@Composable
private fun Toolbar(
    modifier: Modifier = Modifier,
    showCloseButton: Boolean,
    closePressed: () -> Unit,
) {
    // The Box aligns children to CenterEnd, so the close icon sits at the right edge. The title
    // fills the full width with centred text, so it stays centred whether or not the close icon is
    // shown.
    Box(
        modifier = modifier.height(50.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(1.0f),
            text = stringResource(R.string.restore_web_title),
            color = colorResource(id = R.color.black),
            fontSize = FontSizes.pt8_5,
            fontWeight = FontWeight.Medium,
            fontFamily = robotoFamily,
            textAlign = TextAlign.Center
        )
        // The close icon appears only when the state allows it; clickableWithDebounce guards the
        // close callback against rapid repeated taps.
        if (showCloseButton) {
            Image(
                painter = painterResource(R.drawable.icon_close),
                contentDescription = null,
                modifier = Modifier.clickableWithDebounce {
                    closePressed()
                }
            )
        }
    }
}
