package com.bravovel.soltetra.web2app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.fragmentViewModel
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraCenterDialog
import com.bravovel.soltetra.customersupport.EmailChooseResult
import com.bravovel.soltetra.customersupport.EmailChooserImpl
import com.bravovel.soltetra.customersupport.emailChooser
import com.bravovel.soltetra.deeplink.getAnimation
import com.bravovel.soltetra.composeui.baseBox
import com.bravovel.soltetra.coreui.messageWithParagraph
import com.bravovel.soltetra.coreui.okButtonFirstLetterCapitalized
import com.bravovel.soltetra.enterAnimation
import com.bravovel.soltetra.server.RestoreProfileContext
import com.bravovel.soltetra.withNavController
import splitties.alertdialog.appcompat.titleResource

class RecoverCodeByEmailScreen : Hilt_RecoverCodeByEmailScreen(), MavericksView {

    private val args: RecoverCodeByEmailScreenArgs by navArgs()

    val viewModel: RecoverCodeByEmailViewModel by fragmentViewModel()

    private val emailChooser: EmailChooserImpl = emailChooser(this)

    /**
     * State reaches the UI through collectAsState in Compose, so there is nothing to do here.
     */
    override fun invalidate() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = requireContext()
        .let { ComposeView(it) }
        .apply {
            setContent {
                val state by viewModel.collectAsState()
                // The Unit key runs this once each time the content enters composition, so the
                // context is set again if it is recreated.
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
                    onEmailChanged = { newEmail -> viewModel.emailChanged(newEmail) },
                    onRecoverButtonPressed = {
                        viewModel.recoverButtonPressed()
                    },
                    onCloseScreen = { withNavController { popBackStack() } },
                    onEmailChoose = {
                        emailChooser.launch { result ->
                            if (result != EmailChooseResult.Cancel && result is EmailChooseResult.Email) {
                                val email = result.email
                                viewModel.emailChanged(email)
                            }
                        }
                    },
                )
            }
        }

    override fun onStart() {
        super.onStart()
        // The dialog's animations are applied in onStart. When this fragment has no dialog, the
        // safe call skips it.
        dialog?.configureSoltetraCenterDialog(animation = arguments.getAnimation())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.enterAnimation()
        viewModel.effects.collect(lifecycleScope) { events ->
            when (events) {
                is RecoverCodeByEmailOneOffEvents.Close -> {
                    // popupToChat pops back to the graph's start destination and keeps that
                    // destination. Otherwise only this screen is popped.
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
                    // The alert is built only while the screen is at least STARTED. An
                    // invalid-email event that arrives earlier or later is dropped and shows no
                    // dialog.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        val dialog = context?.let { context ->
                            AlertDialog.Builder(context).apply {
                                titleResource = R.string.str_incorrect_email_header
                                messageWithParagraph(R.string.str_incorrect_email_message)
                                okButtonFirstLetterCapitalized()
                            }.create()
                        }
                        dialog?.show()
                        // This observer dismisses the alert when the screen is destroyed, so no
                        // dialog outlives its host. It then removes itself, so each alert leaves
                        // no observer behind.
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
