/*
 * Hosts an e-mail entry form for recovering an auth code, built in Compose inside a fragment that
 * reads and updates a Mavericks view model. State flows from RecoverCodeByEmailViewModel into
 * RecoverCodeByEmailView through collectAsState, and every user action is passed back to the view
 * model as a callback. The view model's one-off effects come back through onViewCreated, which
 * either pops the navigation back stack or shows an invalid-email alert. The restore context from
 * the navigation arguments is pushed into the view model when the composition first starts.
 */
package com.bravovel.soltetra.web2app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.fragmentViewModel
import com.bravovel.soltetra.R
import com.bravovel.soltetra.composeui.EmailInput
import com.bravovel.soltetra.composeui.FontSizes
import com.bravovel.soltetra.composeui.baseBox
import com.bravovel.soltetra.composeui.clickableWithDebounce
import com.bravovel.soltetra.composeui.robotoFamily
import com.bravovel.soltetra.configureSoltetraCenterDialog
import com.bravovel.soltetra.coreui.messageWithParagraph
import com.bravovel.soltetra.coreui.okButtonFirstLetterCapitalized
import com.bravovel.soltetra.customersupport.EmailChooseResult
import com.bravovel.soltetra.customersupport.EmailChooserImpl
import com.bravovel.soltetra.customersupport.emailChooser
import com.bravovel.soltetra.deeplink.getAnimation
import com.bravovel.soltetra.enterAnimation
import com.bravovel.soltetra.server.RestoreProfileContext
import com.bravovel.soltetra.withNavController
import splitties.alertdialog.appcompat.titleResource

class RecoverCodeByEmailScreen : Hilt_RecoverCodeByEmailScreen(), MavericksView {

    /**
     * Navigation arguments. Their context string is matched against RestoreProfileContext names
     * when the screen is composed.
     */
    private val args: RecoverCodeByEmailScreenArgs by navArgs()

    val viewModel: RecoverCodeByEmailViewModel by fragmentViewModel()

    /**
     * Created along with the fragment so that it is ready when the chooser click handler calls
     * launch.
     */
    private val emailChooser: EmailChooserImpl = emailChooser()

    /**
     * Left empty because the Compose content reads the view model's state directly through
     * collectAsState and recomposes by itself.
     */
    override fun invalidate() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = requireContext()
        .let { ComposeView(it) }
        .apply {
            // Each state emission recomposes this block, and the view model gets the new e-mail
            // and button flag as plain values.
            setContent {
                val state by viewModel.collectAsState()
                // The Unit key makes this run once each time the composition starts, not on every
                // recomposition. The match is exact and case-sensitive, so an args.context of
                // "restore_web" would not match RESTORE_WEB by name and would fall back to it only
                // through the default.
                LaunchedEffect(Unit) {
                    // Unknown context names fall back to the web restore flow
                    val context = RestoreProfileContext.entries
                        .firstOrNull { it.name == args.context } ?: RestoreProfileContext.RESTORE_WEB
                    viewModel.setContext(context)
                }

                RecoverCodeByEmailView(
                    modifier = Modifier.baseBox(),
                    email = state.email,
                    isRecoverButtonActive = state.isRecoverButtonActive,
                    emailChanged = { newEmail -> viewModel.emailChanged(newEmail) },
                    recoverButtonPressed = {
                        viewModel.recoverButtonPressed()
                    },
                    backButtonPressed = { withNavController { popBackStack() } },
                    emailChooserClick = {
                        emailChooser.launch { result ->
                            if (result != EmailChooseResult.Cancel && result is EmailChooseResult.Email) {
                                // Only an Email result reaches here. A cancel or any other result
                                // leaves the current e-mail as it is.
                                val email = result.email
                                // The chosen address goes through the same path as typed input, so
                                // validation and button state stay the view model's job.
                                viewModel.emailChanged(email)
                            }
                        }
                    },
                )
            }
        }

    override fun onStart() {
        super.onStart()
        // dialog is null unless the fragment is shown as a dialog, and in that case the call is
        // skipped. The animation is read from the fragment's arguments.
        dialog?.configureSoltetraCenterDialog(animation = arguments.getAnimation())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.enterAnimation()
        // Effects are collected in the fragment's lifecycleScope, so collection ends when the
        // fragment is destroyed, not when its view is.
        viewModel.effects.collect(lifecycleScope) { events ->
            when (events) {
                is RecoverCodeByEmailOneOffEvents.Close -> {
                    // With popupToChat set, everything above the graph's start destination is
                    // popped, and the start destination stays because inclusive is false. Without
                    // it, only this screen is popped.
                    if (events.popupToChat) {
                        withNavController {
                            popBackStack(destinationId = graph.startDestinationId, inclusive = false)
                        }
                    } else {
                        withNavController {
                            popBackStack()
                        }
                    }
                }
                RecoverCodeByEmailOneOffEvents.NotValidEmail -> {
                    // An invalid-email event that arrives while the fragment is below STARTED is
                    // dropped, so no alert is shown for it later.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        // context is null once the fragment is detached, and then no dialog is
                        // built or shown.
                        val dialog = context?.let { context ->
                            AlertDialog.Builder(context).apply {
                                titleResource = R.string.str_incorrect_email_header
                                messageWithParagraph(R.string.str_incorrect_email_message)
                                okButtonFirstLetterCapitalized()
                            }.create()
                        }
                        dialog?.show()
                        // Dismisses the alert when the fragment's lifecycle is destroyed, so the
                        // window does not outlive its host. The observer is added even when no
                        // dialog was built, and it removes itself after the first onDestroy.
                        lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                if (dialog != null && dialog.isShowing) {
                                    dialog.dismiss()
                                }
                                lifecycle.removeObserver(this)
                            }
                        })
                    }
                }
            }
        }
    }
}

/**
 * Description line under the toolbar. It spans the full width and has a top margin from dimension
 * resources.
 */
@Composable
private fun Header(modifier: Modifier = Modifier) {
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = dimensionResource(R.dimen.restore_web_header_top_margin)
            ),
        text = stringResource(R.string.recover_auth_code_by_email_description),
        color = colorResource(R.color.black),
        fontSize = FontSizes.pt7_9,
        fontWeight = FontWeight.Normal,
        fontFamily = robotoFamily,
    )
}

/**
 * Stateless layout: it gets the e-mail and button state as parameters and reports every action
 * through its lambdas. The toolbar, description, icon with input row and recover button are
 * stacked top to bottom.
 */
@Composable
private fun RecoverCodeByEmailView(
    modifier: Modifier = Modifier,
    email: String,
    isRecoverButtonActive: Boolean,
    emailChanged: (String) -> Unit,
    recoverButtonPressed: () -> Unit,
    backButtonPressed: () -> Unit,
    emailChooserClick: () -> Unit,
) {

    // Remembered so that the same requester stays attached to the input across recompositions.
    val focusRequester = remember { FocusRequester() }
    // Used so that the available height can be read for the small-screen check.
    BoxWithConstraints(
        modifier =
        modifier
            .padding(
                start = dimensionResource(R.dimen.normal),
                end = dimensionResource(R.dimen.normal),
                bottom = dimensionResource(R.dimen.normal)
            )
    ) {
        // Captured only on the first composition. If the constraints change later, for example on
        // rotation, the stored height and the small-screen decision stay as they were.
        val screenHeight = remember { maxHeight }
        // For example, if the captured height is below R.dimen.small_phone_height, the
        // restore_web_small_phone_top_margin gap is used above the button instead of
        // restore_web_button_top_margin.
        val isSmallScreen =
            screenHeight < dimensionResource(R.dimen.small_phone_height)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Toolbar(backButtonPressed = backButtonPressed)
            Header(modifier = Modifier.fillMaxWidth())
            Row(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.restore_web_input_top_margin))
                    .height(dimensionResource(R.dimen.restore_web_input_height)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_email),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        colorResource(R.color.design_color),
                        BlendMode.SrcIn
                    )
                )
                // A tap on the field goes to emailChooserClick. Focus events are ignored, and no
                // e-mail suggestion is shown here.
                EmailInput(
                    Modifier
                        .focusRequester(focusRequester)
                        .padding(
                            start = dimensionResource(R.dimen.input_icon_right_margin)
                        ),
                    value = email,
                    hint = stringResource(R.string.email_placeholder),
                    emailSuggestion = null,
                    keyboardOptions = KeyboardOptions.Default,
                    emailChooserClick = emailChooserClick,
                    emailSuggestionClick = {},
                    focusChangedCallback = {},
                    onValueChange = emailChanged
                )
            }

            // Short screens get a smaller gap above the button
            val buttonMargin = if (isSmallScreen) {
                dimensionResource(R.dimen.restore_web_small_phone_top_margin)
            } else {
                dimensionResource(R.dimen.restore_web_button_top_margin)
            }

            // Centered in the column and kept at least restore_web_button_default_min_size wide.
            // Whether it is enabled comes only from the view model's isRecoverButtonActive.
            RestoreWebContinueButton(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = buttonMargin)
                    .defaultMinSize(
                        minWidth = dimensionResource(
                            R.dimen.restore_web_button_default_min_size
                        )
                    ),
                buttonText = stringResource(R.string.recover_button),
                isActive = isRecoverButtonActive,
                pressed = recoverButtonPressed
            )
        }
    }

    // Runs once after the first composition has been applied, when the requester is already
    // attached to the input through its modifier, so focus moves to the e-mail field as the screen
    // opens.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

/**
 * Fixed 50dp bar. The back icon sits at the start, and the title is centered across the full
 * width, so the title stays centered on the screen and not in the space left after the icon.
 */
@Composable
private fun Toolbar(modifier: Modifier = Modifier, backButtonPressed: () -> Unit) {
    Box(
        modifier = modifier.height(50.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clickableWithDebounce(onClick = backButtonPressed),
            painter = painterResource(R.drawable.icon_back),
            contentDescription = null
        )
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth(),
            text = stringResource(R.string.recover_auth_code_by_email_title),
            color = colorResource(R.color.black),
            fontSize = FontSizes.pt8_5,
            fontWeight = FontWeight.Medium,
            fontFamily = robotoFamily,
            textAlign = TextAlign.Center
        )
    }
}
