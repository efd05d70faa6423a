/*
 * Shows a settings dialog for reminder pushes, promo codes and subscriptions, and keeps it in step
 * with a Mavericks view model. Each state change reaches invalidate, which maps flags onto
 * visibility, switch state and text colours of the inflated binding, while two Compose hosts
 * collect single state properties themselves. User actions go one way into view-model calls, and
 * one-off results come back through the effects flow as alerts, navigation or an external link.
 * onResume re-reads whether the system lets the app post notifications, so the screen catches up
 * after the user returns from the system settings it opens.
 */
package com.bravovel.soltetra.preferences

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraCenterDialog
import com.bravovel.soltetra.correctMarginTop
import com.bravovel.soltetra.displayMetricsWithUiDecoration
import com.bravovel.soltetra.formatTime
import com.bravovel.soltetra.hideKeyboard
import com.bravovel.soltetra.openPageOnGooglePlay
import com.bravovel.soltetra.openSystemPushSettingsScreen
import com.bravovel.soltetra.setGroupVisibile
import com.bravovel.soltetra.withNavController
import com.bravovel.soltetra.activesubscriptions.ActiveSubscriptionsView
import com.bravovel.soltetra.coreui.okButtonFirstLetterCapitalized
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.FragmentSettingsBinding
import mu.KotlinLogging
import splitties.alertdialog.appcompat.messageResource
import splitties.alertdialog.appcompat.titleResource
import splitties.init.appCtx
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.bravovel.soltetra.composeui.FontSizes
import com.bravovel.soltetra.composeui.SoltetraButton
import com.bravovel.soltetra.composeui.lightedStyle
import com.bravovel.soltetra.composeui.robotoFamily

/**
 * Dialog fragment whose views exist only between onCreateView and onDestroyView; invalidate,
 * applyCheckedState and every click handler touch the binding and so must run inside that window.
 */
class UserPreferencesDialogFragment : Hilt_UserPreferencesDialogFragment(), MavericksView {

    private val log = KotlinLogging.logger { }

    /**
     * Scoped to this fragment by fragmentViewModel, so the state and its effects live as long as
     * the fragment, not just its view.
     */
    internal val viewModel: UserPreferencesViewModel by fragmentViewModel()

    private var _binding: FragmentSettingsBinding? = null
    /**
     * Throws on access before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not held by a fragment that may outlive it.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume rather than once, because the user can change this permission in
        // system settings and come back without the fragment being recreated.
        val isPushEnabledInSettings = NotificationManagerCompat.from(appCtx).areNotificationsEnabled()
        viewModel.onPushEnabledStatusChangedInSettings(isPushEnabledInSettings)
    }

    override fun onStart() {
        super.onStart()
        // Dialog styling is applied on each start; dialog is null when the fragment is not hosted
        // as a dialog, and the call is then skipped.
        dialog?.configureSoltetraCenterDialog()
    }

    /**
     * Mavericks calls this on state changes; it reads one state snapshot and rewrites every
     * dependent view, so the result depends only on state, never on previous view values.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            val binding = _binding!!
            with(binding) {
                binding.groupHoroscope.setGroupVisibile(state.eligibleHoroscopes)
                binding.groupQuote.setGroupVisibile(state.eligibleQuotes)
                binding.groupSubscription.setGroupVisibile(state.showSubscription)
                // Hidden only when nothing is eligible and pushes are already enabled
                notifications.visibility = if (state.eligibleHoroscopes || state.eligibleQuotes || !state.enabledPushInSettings) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                this.quoteReminderTime.text = formatTime(state.prefsDetails.quotePreferredRemindTime)
                this.horoscopeReminderTime.text = formatTime(state.prefsDetails.horoscopePreferredRemindTime)

                val isReminderQuoteChecked = state.prefsDetails.wantToReceiveQuotePush
                quoteReminder.isChecked = isReminderQuoteChecked
                // The switch keeps showing the stored wish but cannot be toggled while the system
                // blocks notifications.
                quoteReminder.isEnabled = state.enabledPushInSettings
                // Colours follow the effective state: with wantToReceiveQuotePush true but
                // enabledPushInSettings false, the switch stays checked while label and time are
                // drawn gray.
                val isReminderChecked = isReminderQuoteChecked && state.enabledPushInSettings
                applyCheckedState(isReminderChecked, quoteReminderLabel, quoteReminderTime)

                val isReminderHoroscopeChecked = state.prefsDetails.wantToReceiveHoroscopePush
                horoscopeReminder.isChecked = isReminderHoroscopeChecked
                horoscopeReminder.isEnabled = state.enabledPushInSettings
                val isHoroscopeReminderChecked = isReminderHoroscopeChecked && state.enabledPushInSettings
                applyCheckedState(isHoroscopeReminderChecked, horoscopeReminderLabel, horoscopeReminderTime)

                tvEnableNotificationsButton.visibility = if (!state.enabledPushInSettings) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // These areas appear only while system pushes are off, and their click handlers
                // open the system notification settings.
                horoscopeClickArea.visibility = if (state.enabledPushInSettings.not()) View.VISIBLE else View.GONE
                quoteClickArea.visibility = if (state.enabledPushInSettings.not()) View.VISIBLE else View.GONE

                // Both headings turn gray_128 whenever the system blocks notifications, regardless
                // of the user's own choices.
                val textColor = if (state.enabledPushInSettings) R.color.black else R.color.gray_128
                newQuoteLabel.setTextColor(context!!.getColor(textColor))
                newHoroscopeLabel.setTextColor(context!!.getColor(textColor))
            }
        }
    }

    /**
     * Shared by the quote and horoscope rows despite its parameter names: an active row gets a
     * design_color time and a black label, an inactive row gets gray_128 for both.
     */
    private fun applyCheckedState(
        isReminderQuoteChecked: Boolean,
        quoteReminderLabel: TextView,
        quoteReminderTime: TextView,
    ) {
        val timeTextColor = if (isReminderQuoteChecked) R.color.design_color else R.color.gray_128
        quoteReminderTime.setTextColor(context!!.getColor(timeTextColor))
        val labelTextColor = if (isReminderQuoteChecked) R.color.black else R.color.gray_128
        quoteReminderLabel.setTextColor(context!!.getColor(labelTextColor))
    }

    /** Opens the time picker of the horoscope reminder, while its pushes are on. */
    private fun showHoroscopeTimePicker() = withState(viewModel, HoroscopeReminderPickAction(this))

    /** Opens the time picker of the quote reminder, while its pushes are on. */
    private fun showQuoteTimePicker() = withState(viewModel, QuoteReminderStateListener(this))

    /** Opens the Google Play subscriptions page. */
    private fun showSubscriptionActivity() = openPageOnGooglePlay("subscriptions")

    /** Opens the system's notification settings of the app. */
    private fun openAppSettings() = openSystemPushSettingsScreen()

    override fun postInvalidate() {
        super.postInvalidate()
    }

    /**
     * Wires the two Compose hosts, tablet sizing, fonts, click handlers and the effects collector,
     * all of which need the view created in onCreateView.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.promoCodeView.setContent {
            // Collects only promoCode, so this host recomposes when that property changes and not
            // on other state changes.
            val promoCode by viewModel.collectAsState(prop1 = UserPreferencesState::promoCode)
            PromoCodeView(
                promoCode = promoCode,
                onPromoCodeChanged = { viewModel.onPromoCodeChanged(it) },
                applyClick = {
                    viewModel.onApplyPromoCode()
                    view.hideKeyboard()
                }
            )
        }

        binding.cvSubscription.setContent {
            val activeSubscriptions by viewModel.collectAsState(prop1 = UserPreferencesState::activeSubscriptions)
            val linkToBillingPortal by viewModel.collectAsState(prop1 = UserPreferencesState::linkToBillingPortal)
            // With no active subscriptions this host draws nothing at all.
            if (activeSubscriptions.isNotEmpty()) {
                val modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.normal_plus0),
                        top = dimensionResource(R.dimen.normal_plus0),
                        end = dimensionResource(R.dimen.normal_plus0),
                    )
                ActiveSubscriptionsView(
                    modifier = modifier,
                    showLinkToBillingPortal = !linkToBillingPortal.isNullOrBlank(),
                    activeSubscriptions = activeSubscriptions,
                    clickOnLinkToBillingPortal = {
                        viewModel.onBillingPortalLinkPressed()
                    },
                )
            }
        }

        // Back presses and outside taps no longer dismiss the dialog, so it closes only through
        // navigateBack or a CloseEvent.
        setCancelable(false)

        // On tablets the scroll view wraps its content, capped at the screen height
        if (requireContext().resources.getBoolean(R.bool.tablet_attribute)) {
            val sv = binding.fsScrollView
            val layoutParams = sv.layoutParams
            // Set before cloning, because ConstraintSet.clone copies the children's current layout
            // params, so the cloned set already carries WRAP_CONTENT and applyTo does not restore
            // the old height.
            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            binding.fsScrollView.layoutParams = layoutParams
            with(ConstraintSet()) {
                clone(binding.fsParentContainer)
                val screenHeightMax = requireContext().displayMetricsWithUiDecoration().heightPixels
                // The max height is the display height including system decorations, so long
                // content scrolls instead of growing past the screen.
                getConstraint(R.id.fsScrollView).layout.heightMax = screenHeightMax
                applyTo(binding.fsParentContainer)
            }
        }

        with(binding) {
            notifications.correctMarginTop()
            tvProfileSection.correctMarginTop()
            newQuoteLabel.correctMarginTop()
            quoteReminderLabel.correctMarginTop()
            quoteReminderTime.correctMarginTop()
            newHoroscopeLabel.correctMarginTop()
            horoscopeReminderLabel.correctMarginTop()
            horoscopeReminderTime.correctMarginTop()
        }

        // Loaded once and shared by the six reminder texts below.
        val roboto = ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)
        with(binding) {
            newQuoteLabel.typeface = roboto
            quoteReminderLabel.typeface = roboto
            quoteReminderTime.typeface = roboto
            newHoroscopeLabel.typeface = roboto
            horoscopeReminderLabel.typeface = roboto
            horoscopeReminderTime.typeface = roboto
        }
        binding.navigateBack.onClickWithDebounce(
            onClick = { findNavController().popBackStack() },
        )
        // CompoundButton also fires this when invalidate writes a different isChecked value, which
        // sends the state's own value back to the view model.
        binding.quoteReminder.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onRedimeQuoteChanged(isChecked)
        }

        // Both the time and its label open the same picker, so either one works as the tap target.
        binding.quoteReminderTime.onClickWithDebounce(
            onClick = { showQuoteTimePicker() },
        )

        binding.quoteReminderLabel.onClickWithDebounce(
            onClick = { showQuoteTimePicker() },
        )

        binding.horoscopeReminder.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onRedimeHoroscopeChanged(isChecked)
        }

        binding.horoscopeReminderLabel.onClickWithDebounce(
            onClick = {
                showHoroscopeTimePicker()
            },
        )

        binding.horoscopeReminderTime.onClickWithDebounce(
            onClick = {
                showHoroscopeTimePicker()
            },
        )

        binding.layoutApply.onClickWithDebounce(
            onClick = {
                viewModel.onSave()
            },
        )

        // Profile removal only navigates to a confirmation dialog here; nothing is deleted by this
        // click.
        binding.tvDeleteProfileButton.onClickWithDebounce(
            onClick = {
                findNavController().navigate(R.id.action_BottomSheetDialogFragment_Settings_to_profileRemoveConfirmationDialogFragment)
            },
        )

        // Collected in the fragment's lifecycleScope, so the collector is tied to the fragment,
        // not to its view.
        viewModel.effects.collect(lifecycleScope) { effect ->
            when (effect) {
                is CloseEvent -> withNavController { popBackStack() }
                is PromoCodeErrorSendEvent -> {
                    var alertDialog: AlertDialog? = null
                    // Events arriving while the fragment is below STARTED are dropped with no
                    // alert and no later retry.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        // If the context is already gone no alert is built, but the observer below
                        // is still registered and later dismisses nothing.
                        context?.let { context ->
                            alertDialog = AlertDialog.Builder(context).apply {
                                titleResource = R.string.no_internet
                                messageResource = R.string.alert_no_internet_try_again
                                okButtonFirstLetterCapitalized()
                            }.create().apply {
                                show()
                            }
                        }
                        // Dismisses the alert together with the fragment
                        lifecycle.addObserver(object : LifecycleEventObserver {
                            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                                if (event == Lifecycle.Event.ON_DESTROY) {
                                    alertDialog?.dismiss()
                                    lifecycle.removeObserver(this)
                                }
                            }
                        })
                    }
                }
                is PromoCodeSuccessSendEvent -> {
                    var alertDialog: AlertDialog? = null
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        context?.let { context ->
                            alertDialog = AlertDialog.Builder(context).apply {
                                titleResource = R.string.promocode_alert_success_title
                                messageResource = R.string.promocode_alert_success_message
                                // The positive button leads to the Google Play subscriptions page;
                                // the negative one only closes the alert.
                                setPositiveButton(R.string.promocode_alert_success_ok) { _, _ -> showSubscriptionActivity() }
                                setNegativeButton(R.string.promocode_alert_success_later) { _, _ -> }
                            }.create().apply {
                                show()
                            }
                        }
                        // Dismisses the alert together with the fragment
                        lifecycle.addObserver(object : LifecycleEventObserver {
                            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                                if (event == Lifecycle.Event.ON_DESTROY) {
                                    alertDialog?.dismiss()
                                    lifecycle.removeObserver(this)
                                }
                            }
                        })
                    }
                    // getButton returns a button only after show(), so this must follow show; when
                    // no alert was built, alertDialog is null and the line does nothing.
                    alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                }
                is OpenBillingPortalEvent -> {
                    val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(effect.link) }
                    // startActivity throws, for example ActivityNotFoundException when no app
                    // handles the link; the failure is logged and the dialog stays open.
                    runCatching { startActivity(intent) }.onFailure { throwable ->
                        log.warn(throwable) { "Billing portal can not be open" }
                    }
                }
            }
        }

        binding.tvSubscriptionCenterLink.onClickWithDebounce(
            onClick = { showSubscriptionActivity() },
        )

        // Three entry points lead to the same system screen; when the user returns, onResume
        // refreshes the permission flag.
        binding.tvEnableNotificationsButton.onClickWithDebounce(
            onClick = { openAppSettings() },
        )

        binding.horoscopeClickArea.onClickWithDebounce(
            onClick = {
                openAppSettings()
            },
        )
        binding.quoteClickArea.onClickWithDebounce(
            onClick = {
                openAppSettings()
            },
        )
    }
}

/**
 * A 1dp full-width gray_170 line drawn under the promo code input, or under its hint.
 */
@Composable
private fun InputFieldBottomDivider() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color = colorResource(id = R.color.gray_170), shape = RectangleShape)
    )
}

/**
 * A text field beside an apply button; isButtonActive drives the hint, the divider position, the
 * button colours and whether a click is passed on.
 */
@Composable
private fun PromoCodeView(
    promoCode: String,
    onPromoCodeChanged: (ase: String) -> Unit,
    applyClick: () -> Unit
) {
    // Remembered without a key, so promoCode is read only on first composition; afterwards the
    // flag changes only through the blank check below and onValueChange.
    val isButtonActive = remember { mutableStateOf(!promoCode.isBlank()) }
    // Forces the button off whenever the incoming code is blank, for example after the state is
    // cleared.
    if (promoCode.isBlank()) {
        isButtonActive.value = false
    }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        val (applyBtn, code) = createRefs()
        val margin = dimensionResource(R.dimen.normal_plus0)

        BasicTextField(
            value = promoCode,
            onValueChange = remember(onPromoCodeChanged) {
                { newPromoCode: String  ->
                    isButtonActive.value = newPromoCode.isNotEmpty()
                    onPromoCodeChanged(newPromoCode)
                }
            },
            modifier = Modifier
                .constrainAs(code) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    // The field spans from the parent's start to the button's start minus the
                    // normal_plus0 margin, so the button keeps its natural width.
                    end.linkTo(applyBtn.start, margin = margin)
                    width = Dimension.fillToConstraints
                },
            textStyle = TextStyle(
                color = colorResource(id = R.color.textFieldColor),
                fontSize = FontSizes.pt8,
                fontStyle = FontStyle.Normal,
                fontFamily = robotoFamily
            ),
            cursorBrush = SolidColor(colorResource(id = R.color.design_color)),
            decorationBox = { innerTextField ->
                Box {
                    // Hint and divider sit in the same Box as the text field, so the hint overlays
                    // the empty field instead of pushing it down.
                    if (isButtonActive.value.not()) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(id = R.string.hint_promo_code),
                                color = colorResource(id = R.color.gray_170),
                                fontSize = FontSizes.pt8,
                                fontStyle = FontStyle.Normal,
                                fontFamily = robotoFamily
                            )
                            InputFieldBottomDivider()
                        }
                    }
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        innerTextField()
                        // Exactly one divider shows at a time: under the hint while inactive,
                        // under the typed text while active.
                        if (isButtonActive.value) {
                            InputFieldBottomDivider()
                        }
                    }
                }
            },
        )

        // While inactive the button uses gray_233_2 for both stroke and background, so its border
        // blends in; while active the stroke is rate_button_stroke_color over
        // background_user_message_color.
        val normalLightedBgColorValue = R.color.gray_233_2
        val activeLightedBgColorValue = R.color.background_user_message_color
        val normalLightedBoardColorValue = R.color.rate_button_stroke_color

        SoltetraButton(
            modifier = Modifier
                .constrainAs(applyBtn) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                .lightedStyle(
                    strokeColorResId = if (isButtonActive.value) normalLightedBoardColorValue else normalLightedBgColorValue,
                    backgroundColorResId = if (isButtonActive.value) activeLightedBgColorValue else normalLightedBgColorValue,
                ),
            buttonText = stringResource(R.string.apply),
            fontSize = FontSizes.pt7_7,
            textColor = if (isButtonActive.value)
                colorResource(id = R.color.always_black) else colorResource(id = R.color.gray_144_night),
            onClick = remember(applyClick) { {
                // Clicks on an inactive button are swallowed, so applyClick never runs for an
                // empty code.
                if (isButtonActive.value) {
                    applyClick()
                }
            } }
        )
    }
}
