/*
 * Shows the quote reminder settings as a centred, non-cancelable dialog driven by a Mavericks view
 * model. onCreateView inflates the layout and builds the binding by hand, and onDestroyView clears
 * it again. invalidate redraws every control from the view model state, while the listeners set up
 * in onViewCreated send switch, time-picker, save and back actions to the view model. Each
 * onResume re-reads the system notification permission so the state can follow changes made in
 * system settings. The dialog closes on a CloseEvent effect or the back button, and only when the
 * lifecycle is at least STARTED.
 */
package com.bravovel.soltetra.freecontent.qoutes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.soltetra.android.yodhapickers.pickTime
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraCenterDialog
import com.bravovel.soltetra.correctMarginTop
import com.bravovel.soltetra.databinding.FragmentSettingsQuotesBinding
import com.bravovel.soltetra.formatTime
import com.bravovel.soltetra.openSystemPushSettingsScreen
import com.bravovel.soltetra.coreui.onClickWithDebounce
import dagger.hilt.android.AndroidEntryPoint
import mu.KotlinLogging
import splitties.init.appCtx

@AndroidEntryPoint
class QuotesPreferenceDialogFragment : Hilt_QuotesPreferenceDialogFragment(), MavericksView {

    /**
     * Non-null only from a successful onCreateView until onDestroyView; invalidate dereferences it
     * with !!, so rendering outside that window throws.
     */
    private var _binding: FragmentSettingsQuotesBinding? = null
    val viewModel: QuotesPreferenceViewModel by fragmentViewModel()

    /**
     * Redraws everything from one state snapshot. For example, with wantToReceiveQuotePush true
     * but system notifications off, the switch stays checked but disabled. Label and time turn
     * gray_128, and both the enable button and the click area appear.
     */
    override fun invalidate() = withState(viewModel) { state ->
        val binding = _binding!!
        val prefs = state.prefsDetails
        val time = formatTime(prefs.quotePreferredRemindTime)
        binding.quoteReminderTime.text = time
        binding.quoteReminder.isChecked = prefs.wantToReceiveQuotePush
        // The switch can be toggled only while notifications are allowed at system level.
        binding.quoteReminder.isEnabled = state.enabledPushInSettings
        binding.tvEnableNotificationsButton.isVisible = !state.enabledPushInSettings

        // Highlight colours need both the user's choice and the system permission.
        val active = prefs.wantToReceiveQuotePush && state.enabledPushInSettings
        binding
            .quoteReminderLabel
            .setTextColor(requireContext()
                .getColor(if (active) R.color.black else R.color.gray_128))
        binding
            .quoteReminderTime
            .setTextColor(requireContext()
                .getColor(if (active) R.color.design_color else R.color.gray_128))

        // The overlay appears only while system notifications are off, so taps on it open system
        // settings.
        binding.quoteClickArea.isVisible = !state.enabledPushInSettings

        // This label's colour depends only on the system permission, not on the user's reminder
        // choice.
        val newQuoteEnabled = state.enabledPushInSettings
        binding.newQuoteLabel
            .setTextColor(requireContext()
                .getColor(if (newQuoteEnabled) R.color.black else R.color.gray_128))
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the parent is used only for layout params.
        val view = inflater.inflate(R.layout.fragment_settings_quotes, container, false)
        // Every child is required; the id of the first missing one is reported
        var missingId = R.id.labelSettings
        run {
            // Checked for presence only; the binding does not keep this view.
            ViewBindings.findChildViewById<View>(view, R.id.labelSettings) ?: return@run
            missingId = R.id.layoutApply
            val layoutApply = ViewBindings.findChildViewById<ImageView>(view, R.id.layoutApply) ?: return@run
            missingId = R.id.navigateBack
            val navigateBack = ViewBindings.findChildViewById<ImageView>(view, R.id.navigateBack) ?: return@run
            missingId = R.id.newQuoteLabel
            val newQuoteLabel = ViewBindings.findChildViewById<TextView>(view, R.id.newQuoteLabel) ?: return@run
            missingId = R.id.notifications
            val notifications = ViewBindings.findChildViewById<TextView>(view, R.id.notifications) ?: return@run
            missingId = R.id.quoteClickArea
            val quoteClickArea = ViewBindings.findChildViewById<View>(view, R.id.quoteClickArea) ?: return@run
            missingId = R.id.quoteReminder
            val quoteReminder = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.quoteReminder) ?: return@run
            missingId = R.id.quoteReminderLabel
            val quoteReminderLabel =
                    ViewBindings.findChildViewById<TextView>(view, R.id.quoteReminderLabel) ?: return@run
            missingId = R.id.quoteReminderTime
            val quoteReminderTime =
                    ViewBindings.findChildViewById<TextView>(view, R.id.quoteReminderTime) ?: return@run
            missingId = R.id.tvEnableNotificationsButton
            val tvEnableNotificationsButton =
                    ViewBindings.findChildViewById<TextView>(view, R.id.tvEnableNotificationsButton) ?: return@run
            missingId = R.id.v_divider_header
            ViewBindings.findChildViewById<View>(view, R.id.v_divider_header) ?: return@run
            // The layout root must be a ConstraintLayout, or this cast throws.
            val root = view as ConstraintLayout
            _binding = FragmentSettingsQuotesBinding(
                    root,
                    layoutApply,
                    navigateBack,
                    newQuoteLabel,
                    notifications,
                    quoteClickArea,
                    quoteReminder,
                    quoteReminderLabel,
                    quoteReminderTime,
                    tvEnableNotificationsButton
            )
            // run is inline, so this return leaves onCreateView itself, and the throw below runs
            // only when a lookup bailed out.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume, so a return from the system settings screen opened
        // below refreshes the state.
        val notificationsEnabled = NotificationManagerCompat.from(appCtx).areNotificationsEnabled()
        viewModel.onPushEnabledStatusChangedInSettings(notificationsEnabled)
    }

    override fun onStart() {
        super.onStart()
        // The safe call does nothing when no dialog exists.
        dialog?.configureSoltetraCenterDialog()
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        // Back presses and outside taps cannot dismiss; closing goes through navigateBack or a
        // CloseEvent.
        isCancelable = false
        _binding?.apply {
            arrayOf(
                    notifications,
                    newQuoteLabel,
                    quoteReminderLabel,
                    quoteReminderTime
            ).forEach {
                it.correctMarginTop()
            }

            navigateBack.onClickWithDebounce { popBackStackIfStarted() }

            // Setting isChecked in invalidate also fires this listener when the value actually
            // changes, echoing the state's own value back to the view model.
            quoteReminder.setOnCheckedChangeListener { _, checked ->
                viewModel.onRedimeQuoteChanged(checked)
            }

            // The picker opens only when reminders are wanted, starting at the stored hour and
            // minute. The chosen time goes to the view model.
            val openTimePickerLambda = View.OnClickListener {
                withState(viewModel) { state ->
                    val prefsDetails = state.prefsDetails
                    if (prefsDetails.wantToReceiveQuotePush) {
                        val quoteTime = prefsDetails.quotePreferredRemindTime
                        pickTime(quoteTime.hour, quoteTime.minute, null) { pickedTime ->
                            viewModel.onQuoteTimeChanged(pickedTime)
                        }
                    }
                }
            }
            // The time and its label both open the same picker.
            quoteReminderTime.onClickWithDebounce(openTimePickerLambda)
            quoteReminderLabel.onClickWithDebounce(openTimePickerLambda)

            layoutApply.onClickWithDebounce {
                // Saving does not close the dialog here; closing waits for the CloseEvent effect.
                viewModel.onSave()
            }

            // Effects are collected in the fragment's lifecycleScope, and CloseEvent leads to the
            // same guarded pop as the back button.
            viewModel.effects.collect(lifecycleScope) { effect ->
                when (effect) {
                    is CloseEvent           -> popBackStackIfStarted()
                }
            }
            // Both the button and the overlay lead to the system notification settings.
            tvEnableNotificationsButton.onClickWithDebounce {
                openSystemPushSettingsScreen()
            }

            quoteClickArea.onClickWithDebounce {
                openSystemPushSettingsScreen()
            }
        }
    }

    // Pops the back stack only while the fragment is at least started
    private fun popBackStackIfStarted() {
        val currentState = lifecycle.currentState
        // Below STARTED the pop is skipped and only logged at debug level.
        if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // Any exception from finding the controller or popping is logged as a warning instead
            // of propagating.
            try {
                findNavController().popBackStack()
            } catch (e: Exception) {
                KotlinLogging.logger {}.warn(e) { "Navigation from $this failed" }
            }
        } else {
            KotlinLogging.logger {}.debug { "Navigation from $this skipped in state $currentState" }
        }
    }
}
