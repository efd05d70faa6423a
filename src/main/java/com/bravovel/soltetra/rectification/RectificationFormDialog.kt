/*
 * Shows a non-cancelable form dialog that loads, edits and submits a rectification form held in a
 * Mavericks view model, and closes itself once the form is done. The message id from the
 * navigation arguments is copied into the Mavericks argument so the view model starts from it. The
 * view model's state drives the screen through invalidate, which switches between fail, loading
 * and loaded layouts and rebuilds the question list. Its one-off events open alerts or close the
 * dialog. Every close goes through popBackStackSafely, which navigates only while the dialog is at
 * least started.
 */
package com.bravovel.soltetra.rectification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraCenterDialog
import com.bravovel.soltetra.databinding.FragmentRetificationFormDataBinding
import com.bravovel.soltetra.okButtonFirstLetterCapitalized
import com.bravovel.soltetra.showAlert
import com.bravovel.soltetra.startPlanetAnimation
import com.bravovel.soltetra.stopPlanetAnimation
import com.bravovel.soltetra.coreui.onClickWithDebounce
import mu.KotlinLogging
import splitties.alertdialog.appcompat.messageResource
import splitties.alertdialog.appcompat.negativeButton
import splitties.alertdialog.appcompat.positiveButton
import splitties.alertdialog.appcompat.titleResource

/**
 * Dialog whose state comes from RectificationFormViewModel and whose one-off events decide when it
 * closes.
 */
class RectificationFormDialog: Hilt_RectificationFormDialog(), MavericksView{

    /**
     * Holds the view binding between onCreateView and onDestroyView. Every later use unwraps it
     * with !!, so it must not be touched outside that window.
     */
    private var _binding: FragmentRetificationFormDataBinding? = null
    private val viewModel: RectificationFormViewModel by fragmentViewModel()
    private val args: RectificationFormDialogArgs by navArgs()
    /**
     * The most recent load-failure alert, kept so onDestroy can dismiss it if it is still showing.
     */
    private var failAlert : AlertDialog? = null
    private val logger = KotlinLogging.logger {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Mavericks reads the argument stored under this key when it builds the view model's
        // initial state, so it has to be set here, before the view model is first used.
        arguments?.putSerializable("mavericks:arg", RectificationArgs(args.messageId))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment adds the returned root to the dialog
        // itself.
        _binding = FragmentRetificationFormDataBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroy() {
        // Dismissing the failure alert here keeps it from outliving the dialog it was opened from.
        failAlert?.dismiss()
        failAlert = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            configureSoltetraCenterDialog(R.dimen.dialog_shadow_width)
            // With this off, back presses and outside touches do nothing, so the dialog closes
            // only through the close button or view-model events.
            isCancelable = false
            // Resizes the window when the keyboard opens, so answer fields near the bottom stay
            // reachable.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding!!.send.onClickWithDebounce {
            // Clears the event flag before turning validation on; the view model handles the rest
            // of submission.
            viewModel.setEventIsHappened(false)
            viewModel.setValidation(true)
        }
        _binding!!.bClose.onClickWithDebounce {
            // Reads the current state once to decide how closing should go.
            withState(viewModel) {
                when(it.formLoadState) {
                    Fail -> {
                        popBackStackSafely()
                    }
                    is Loading -> Unit
                    is Loaded -> {
                        // True when any answer has non-whitespace text. For example, answers of
                        // null, "" and "  " give false, while a single "no" gives true.
                        val isFilledDataAtLeastOnce =
                            it.content.formData.any { !it.answerText.isNullOrBlank() }
                        // The form has answers but no completion date, so validation runs and the
                        // dialog closes once the next load finishes (see closeAfterLoad in
                        // invalidate).
                        if (isFilledDataAtLeastOnce && it.completeDate == null) {
                            viewModel.setValidation(true)
                            viewModel.setCloseAfterLoad(true)
                        } else if (isFilledDataAtLeastOnce) {
                            // The form has answers and is complete, so the view model is told to
                            // send it and close right away.
                            viewModel.setValidation(true)
                            viewModel.markFormNeedSent(RectificationFormViewModel.CloseMoment.IMMEDIATELY_CLOSE)
                        } else {
                            // With no answers there is nothing to keep, so the dialog closes
                            // directly. A close press while loading is ignored.
                            popBackStackSafely()
                        }

                    }
                    else -> {
                        popBackStackSafely()
                    }
                }
            }
        }
        // The one-off events are collected in the fragment's lifecycle scope. Each alert is shown
        // only while the dialog is at least started, so an event handled earlier or later shows
        // nothing.
        viewModel.oneOffEvents.collect(lifecycleScope) {
            when (it) {
                is IncompleteForm -> {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        showAlert {
                            titleResource = R.string.rectification_incomplete_title
                            messageResource = R.string.rectification_incomplete_message
                            setCancelable(true)
                            setOnCancelListener {
                                // Cancelling the alert acts like choosing to answer now.
                                viewModel.validateAnswers()
                            }
                            negativeButton(R.string.rectification_incomplete_later) {
                                // Choosing "later" saves the form as needing to be sent and then
                                // closes.
                                viewModel.markFormNeedSent(RectificationFormViewModel.CloseMoment.MARK_NEED_SEND_THEN_CLOSE)
                            }
                            positiveButton(R.string.rectification_incomplete_now) {
                                viewModel.validateAnswers()
                            }
                        }
                    }
                }
                is CloseWarning -> {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        showAlert {
                            titleResource = R.string.rectification_close_title
                            messageResource = R.string.rectification_close_message
                            setCancelable(true)
                            // Cancelling and pressing OK do the same thing, so this warning never
                            // keeps the dialog open.
                            setOnCancelListener {
                                viewModel.markFormNeedSent(RectificationFormViewModel.CloseMoment.MARK_NEED_SEND_THEN_CLOSE)
                            }
                            okButtonFirstLetterCapitalized { _, _ ->
                                viewModel.markFormNeedSent(RectificationFormViewModel.CloseMoment.MARK_NEED_SEND_THEN_CLOSE)
                            }
                        }
                    }
                }
                is FailToLoadFormData -> {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        // showAlert may return null. In that case the earlier reference is kept.
                        val newFailAlert = showAlert {
                            titleResource = R.string.rectification_not_actual_form_title
                            messageResource = R.string.rectification_not_actual_form
                            setCancelable(true)
                            setOnCancelListener {
                                popBackStackSafely()
                            }
                            negativeButton(R.string.try_again) {
                                // Retries the load or send and leaves the alert flow to whatever
                                // event comes next.
                                viewModel.retrySendOrUpdateFormData()
                            }
                            okButtonFirstLetterCapitalized { _, _ ->
                                popBackStackSafely()
                            }
                        }
                        if (newFailAlert != null) {
                            failAlert = newFailAlert
                        }
                    }
                }
                is CloseForm -> {
                    popBackStackSafely()
                }
            }
        }
    }

    /**
     * Called by Mavericks on each state change. It redraws the send button, the layout for the
     * current load state and the question list.
     */
    override fun invalidate() = withState(viewModel) { state ->
        val res = if (state.content.formData.any { !it.answerText.isNullOrBlank() }) {
            R.drawable.customer_support_icon_send_active
        } else {
            R.drawable.customer_support_icon_send_inactive
        }
        _binding!!.send.setImageDrawable(context!!.getDrawable(res))
        // Send is shown only for editable forms. Its enabled state is set separately per load
        // state below.
        _binding!!.send.isVisible = state.content.availableForEdit
        when(val formState = state.formLoadState) {
            Fail -> {
                _binding!!.send.isEnabled = false
                _binding!!.rectificationForm.isGone = true
                _binding!!.rectFormPlanetLoading.root.isGone = true
                _binding!!.rectificationFailPlaceholder.isVisible = true
            }
            is Loading -> {
                _binding!!.send.isEnabled = false
                _binding!!.rectFormPlanetLoading.root.startPlanetAnimation()
                // Tablets get a fixed-height loader, while phones fill the dialog.
                _binding!!.rectFormPlanetLoading.root.updateLayoutParams<ViewGroup.LayoutParams> {
                    if (requireContext().resources.getBoolean(R.bool.tablet_attribute)) {
                        height = requireContext().resources.getDimensionPixelSize(R.dimen.planet_indicator_back_size)
                    } else {
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
                _binding!!.rectificationForm.isGone = true
                _binding!!.rectFormPlanetLoading.root.isVisible = true
                _binding!!.rectificationFailPlaceholder.isGone = true

            }
            is Loaded -> {
                // closeAfterLoad is set by the close button while validating an incomplete form.
                // Once loading finishes, the dialog closes instead of showing content, after the
                // stop animation if one was requested.
                if (state.closeAfterLoad) {
                    if (formState.withStopAnimation) {
                        _binding!!.rectFormPlanetLoading.root.stopPlanetAnimation {
                            popBackStackSafely()
                        }
                    } else {
                        popBackStackSafely()
                    }
                } else {
                    if (formState.withStopAnimation) {
                        _binding!!.rectFormPlanetLoading.root.stopPlanetAnimation {
                            showContent(state)
                        }
                    } else {
                        showContent(state)
                    }
                }
            }
            else -> {}
        }
        // The list is rebuilt on every state change. Model ids must stay stable and unique, so the
        // header uses a fixed id and each question uses its questionId.
        _binding!!.rectificationForm.withModels {
            // The header row is added only when there is header text.
            if (!state.content.header.isNullOrEmpty()) {
                headerRectificationView {
                    id("header")
                    fillView(state.content.header)
                }
            }
            state.content.formData.forEach { entity ->
                rectificationFormDataView {
                    id(entity.questionId)
                    fillView(entity)
                    enableView(state.content.availableForEdit)
                    // Required fields are flagged only after validation has been turned on, so a
                    // fresh form shows no warnings.
                    isRequiredField(state.isValidation && entity.required)
                    answerChanged { answer ->
                        viewModel.updateLastEditDate()
                        viewModel.saveAnswer(entity.questionId, answer)
                    }
                }
            }
        }
        // The cache size matches the question count, so every question row can stay cached off
        // screen instead of being rebound. For example, 12 questions give a cache of 12.
        _binding!!.rectificationForm.setItemViewCacheSize(state.content.formData.size)
    }


    private fun showContent(state: RectificationFormState) {
        // Send is enabled only when the form can be edited. Showing the form hides the loader and
        // the failure placeholder.
        _binding!!.send.isEnabled = state.content.availableForEdit
        _binding!!.rectificationForm.isVisible = true
        _binding!!.rectFormPlanetLoading.root.isGone = true
        _binding!!.rectificationFailPlaceholder.isGone = true
    }

    // Navigates back only while the dialog is at least started; otherwise the attempt is just logged.
    private fun popBackStackSafely() {
        val currentState = lifecycle.currentState
        if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
            try {
                // Any exception from finding the controller or popping the back stack is logged as
                // a warning instead of crashing the dialog.
                findNavController().popBackStack()
            } catch (e: Exception) {
                logger.warn(e) { "Navigation failed in $this" }
            }
        } else {
            logger.debug { "Navigation skipped in $this, lifecycle state is $currentState" }
        }
    }
}
