package com.bravovel.soltetra.terms

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.coreui.applyParagraphStyle
import com.bravovel.soltetra.configureSoltetraCenterDialog
import com.bravovel.soltetra.correctPaddingTop
import com.bravovel.soltetra.messageWithParagraph
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.FragmentTermsBinding
import dagger.hilt.android.AndroidEntryPoint
import splitties.init.appCtx

/**
 * Dialog fragment that shows the terms text.
 */
@AndroidEntryPoint
class TermsDialogFragment : Hilt_TermsDialogFragment(), MavericksView {
    private val viewModel by fragmentViewModel<TermsViewModel>()

    private var _binding: FragmentTermsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding: FragmentTermsBinding
        get() = _binding!!

    private val secretActivationTouchListener: SecretActivationTouchListener = SecretActivationTouchListener()

    @SuppressLint("ClickableViewAccessibility")
    override fun invalidate() = withState(viewModel) { state ->
        binding.termsContent.setOnTouchListener(secretActivationTouchListener)
        binding.termsText.setOnTouchListener(secretActivationTouchListener)
        // Reassigned on every invalidate so the callback reads the newest state rather than the
        // one seen at first render.
        secretActivationTouchListener.onSecretActivationListener =
            object : SecretActivationTouchListener.OnSecretActivationListener {
                override fun onShowAppInfo() {
                    // Activation can arrive after the fragment is detached, when there is no
                    // context to build a dialog from.
                    if (!isAdded) return
                    var dialog: AlertDialog? = null

                    // The alert is built only while the fragment is at least STARTED; otherwise
                    // nothing is shown and no observer is added.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        context?.let {
                            val alertBuilder = AlertDialog.Builder(it)
                                .setTitle("App Info")
                            with(state.appInfoAlert) {
                                var appName = "PROD"

                                // Arguments are positional, so their order must match the %n$s
                                // placeholders; <br> gives one line per field.
                                alertBuilder.messageWithParagraph(
                                    HtmlCompat.fromHtml(
                                        String.format(
                                            "environment: %1\$s<br>" +
                                                " customer profile id: %2\$s<br>" +
                                                "CUID: %3\$s<br>" +
                                                "device id: %4\$s<br>" +
                                                "secondary id: %5\$s<br>" +
                                                " application version : %6\$s<br>" +
                                                " push token : %7\$s<br>",
                                            appName, customerId, cuids, deviceId, alternativeIds, applicationVersion.let {
                                                // Keeps only the part before the first '-', so
                                                // "1.4.2-beta" becomes "1.4.2"; a version without
                                                // '-' is shown whole.
                                                it.substring(0, it.length.let { len -> it.indexOf('-').let { id -> if (id < 0) len else id } })
                                            }, pushToken
                                        ),
                                        HtmlCompat.FROM_HTML_MODE_LEGACY
                                    )
                                )

                                alertBuilder
                                    .setNegativeButton("Close") { _, _ -> }
                                    .create()
                                    .also { dialog = it }
                                    .show()
                            }
                        }

                        // Dismisses the alert together with the fragment
                        lifecycle.addObserver(object : LifecycleEventObserver {
                            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                                if (event == Lifecycle.Event.ON_DESTROY) {
                                    dialog?.dismiss()
                                    // Removes itself after ON_DESTROY, so each shown alert
                                    // registers exactly one observer, and it lasts no longer than
                                    // the fragment.
                                    this@TermsDialogFragment.lifecycle.removeObserver(this)
                                }
                            }
                        })
                    }

                    dialog?.show()
                }

                override fun onShowResetDeviceId() {
                    if (!isAdded) return

                    appCtx.packageName.endsWith(".pro")
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentTermsBinding.inflate(inflater, container, false).also {
            _binding = it
        }.root
    }

    override fun onDestroyView() {
        // Drops the listener's pending callbacks before the view goes away, so activation cannot
        // fire against a released binding.
        secretActivationTouchListener.activationHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.configureSoltetraCenterDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.termsCloseButton.onClickWithDebounce { dismiss() }
        // The terms string holds HTML; the !! assumes the fragment is attached, which holds during
        // onViewCreated.
        binding.termsText.text = applyParagraphStyle(HtmlCompat.fromHtml(getContext()!!.resources.getString(com.bravovel.soltetra.R.string.terms_text), HtmlCompat.FROM_HTML_MODE_LEGACY))
        // Needed for links in the HTML to respond to taps.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        binding.termsText.correctPaddingTop()
    }
}
