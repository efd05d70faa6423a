/*
 * Runs the customer-support compose screen: a sender email field, a read-only recipient, a message
 * body and a send button. User input flows one way into CustomerSupportViewModel (typing, chosen
 * or suggested emails, the body at send time), and Mavericks calls invalidate to render each new
 * state back into the views. One-off events from the view model either show an error dialog or
 * close the screen. Closing always posts a fragment result under RESULT_KEY carrying whether a
 * request was sent plus the metaData from the arguments. The view binding is only valid between
 * onCreateView and onDestroyView.
 */
package com.bravovel.soltetra.customersupport

import android.animation.LayoutTransition
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.R
import com.bravovel.soltetra.coreui.correctPaddingTop
import com.bravovel.soltetra.coreui.messageWithParagraph
import com.bravovel.soltetra.coreui.okButtonFirstLetterCapitalized
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.customersupport.databinding.CustomerSupportFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import mu.KotlinLogging
import splitties.systemservices.inputMethodManager
import java.io.Serializable
import kotlin.math.abs

@AndroidEntryPoint
internal class CustomerSupportFragment : Hilt_CustomerSupportFragment(), MavericksView, View.OnFocusChangeListener {

    // region View binding
    private var _binding: CustomerSupportFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding: CustomerSupportFragmentBinding
        get() = _binding!!
    // endregion

    // region View Model
    private val viewModel: CustomerSupportViewModel by fragmentViewModel()
    // endregion

    private val emailChooser = emailChooser()

    /**
     * Replaces this fragment's arguments with a new bundle holding only the parent's
     * Mavericks.KEY_ARG, so fragmentViewModel and navigateBackWithResult read the parent's args.
     * Without a parent, or when the parent has no arguments, the fragment keeps its own arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Take the Mavericks arguments over from the parent fragment.
        val parent = parentFragment
        if (parent != null) {
            val args = parent.arguments
            if (args != null) {
                val bundle = Bundle()
                @Suppress("DEPRECATION")
                val parentArg: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                    args.getSerializable(Mavericks.KEY_ARG, Serializable::class.java)
                } else {
                    args.getSerializable(Mavericks.KEY_ARG) as? Serializable
                }
                bundle.putSerializable(Mavericks.KEY_ARG, parentArg)
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = CustomerSupportFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // region Listeners initialisation
        binding.navigateBack.onClickWithDebounce { navigateBackWithResult(isSend = false) }

        // Cancel moves the cursor to the end of the sender field and focuses it. A chosen email
        // goes to the view model, which updates the field on the next invalidate.
        binding.selectEmails.onClickWithDebounce {
            emailChooser.launch {
                val isCancel = it == EmailChooseResult.Cancel
                if (isCancel) {
                    val end = binding.from.text.length
                    binding.from.setSelection(end)
                    // The focus listener is detached while focusability changes and is attached
                    // again before requestFocus, so later focus loss still reports the email.
                    binding.from.onFocusChangeListener = null
                    binding.from.isFocusableInTouchMode = true
                    binding.from.onFocusChangeListener = this
                    binding.from.requestFocus()
                } else if (it is EmailChooseResult.Email) {
                    viewModel.emailChosen(it.email)
                }
            }
        }

        binding.emailSuggestion.onClickWithDebounce {
            viewModel.onChooseSuggestedEmail()
        }

        // Animate layout changes of the container
        val layoutTransition = LayoutTransition()
        // Container child appear, disappear and resize changes animate over 300 ms.
        layoutTransition.setDuration(300L)
        binding.customerSupportContainer.layoutTransition = layoutTransition

        // Multi-line body with capitalized sentences
        binding.body.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)

        binding.body.correctPaddingTop()
        binding.titleFrom.correctPaddingTop()
        binding.titleTo.correctPaddingTop()

        // Tapping the "from" title focuses the sender field.
        binding.titleFrom.onClickWithDebounce { binding.from.requestFocus() }
        // endregion

        // region EditText init
        // filter out separators typed into the email field
        binding.from.filters = arrayOf(filter)
        // While this listener is attached, losing focus pushes the trimmed email to the view model
        // through onFocusChange.
        binding.from.onFocusChangeListener = this
        binding.from.requestFocus()
        // endregion

        // region Subscribe on close events
        viewModel.onOffCloseEvents.collect(viewLifecycleOwner.lifecycleScope) {
            when (it) {
                is SentError -> {
                    // Dialogs are only shown while the fragment is at least STARTED, so an event
                    // that arrives earlier shows nothing.
                    if (lifecycle.currentState >= Lifecycle.State.STARTED) {
                        var dialog: AlertDialog? = null
                        if (context != null) {
                            dialog = AlertDialog.Builder(context!!).apply {
                                setTitle(R.string.customer_support_str_incorrect_email_header)
                                messageWithParagraph(R.string.customer_support_str_incorrect_email_message)
                                okButtonFirstLetterCapitalized()
                            }.create()
                            dialog.show()
                        }
                        val alertDialog = dialog
                        // Watches the fragment's own lifecycle, not the view's, and dismisses the
                        // dialog if it is still showing when the fragment is destroyed. The
                        // observer then unregisters itself so it runs once.
                        lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                if (alertDialog != null && alertDialog.isShowing) {
                                    alertDialog.dismiss()
                                }
                                lifecycle.removeObserver(this)
                            }
                        })
                    }
                }

                is SentNegative -> {
                    if (lifecycle.currentState >= Lifecycle.State.STARTED) {
                        var dialog: AlertDialog? = null
                        if (context != null) {
                            dialog = AlertDialog.Builder(context!!).apply {
                                setTitle(R.string.customer_support_str_negative_send_email_header)
                                messageWithParagraph(R.string.customer_support_str_negative_send_email_message)
                                // Re-enables the send button so the user can retry. "Try again"
                                // resends the current field contents, and "Later" closes the
                                // screen with isSend = false.
                                binding.send.isEnabled = true
                                setPositiveButton(R.string.customer_support_try_again) { _, _ -> sendMessageInSupport() }
                                setNegativeButton(R.string.customer_support_str_later) { _, _ -> navigateBackWithResult(isSend = false) }
                            }.create()
                            dialog.show()
                        }
                        val alertDialog = dialog
                        lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                if (alertDialog != null && alertDialog.isShowing) {
                                    alertDialog.dismiss()
                                }
                                lifecycle.removeObserver(this)
                            }
                        })
                    }
                }

                is SentMissingBody -> {
                    if (lifecycle.currentState >= Lifecycle.State.STARTED) {
                        var dialog: AlertDialog? = null
                        if (context != null) {
                            dialog = AlertDialog.Builder(context!!).apply {
                                setTitle(R.string.customer_support_str_missing_body_header)
                                messageWithParagraph(R.string.customer_support_str_missing_body_message)
                                okButtonFirstLetterCapitalized()
                            }.create()
                            dialog.show()
                        }
                        val alertDialog = dialog
                        lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                if (alertDialog != null && alertDialog.isShowing) {
                                    alertDialog.dismiss()
                                }
                                lifecycle.removeObserver(this)
                            }
                        })
                    }
                }

                is SentMissingEmail -> {
                    if (lifecycle.currentState >= Lifecycle.State.STARTED) {
                        var dialog: AlertDialog? = null
                        if (context != null) {
                            dialog = AlertDialog.Builder(context!!).apply {
                                setTitle(R.string.customer_support_str_missing_email_header)
                                messageWithParagraph(R.string.customer_support_str_missing_email_message)
                                okButtonFirstLetterCapitalized()
                            }.create()
                            dialog.show()
                        }
                        val alertDialog = dialog
                        lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                if (alertDialog != null && alertDialog.isShowing) {
                                    alertDialog.dismiss()
                                }
                                lifecycle.removeObserver(this)
                            }
                        })
                    }
                }

                is Close -> navigateBackWithResult(isSend = true)
            }
        }
        // endregion

        // region Initialise Button with handler and debounce
        binding.send.onClickWithDebounce { sendMessageInSupport() }
        // endregion

        // region Watch for text input
        binding.body.addTextChangedListener(
            afterTextChanged = {
                val drawable = if ("$it".isNotEmpty()) {
                    // The send icon looks active whenever the body holds any text and inactive
                    // when it is cleared.
                    R.drawable.customer_support_icon_send_active
                } else {
                    R.drawable.customer_support_icon_send_inactive
                }
                binding.send.setImageDrawable(context!!.getDrawable(drawable))
            },
        )

        // Every edit to the sender field is reported as typing, and invalidate uses that flag to
        // decide whether to move focus to the body.
        binding.from.addTextChangedListener(
            afterTextChanged = {
                viewModel.emailTyping("$it")
            },
        )
        // endregion
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            // region Update EmailFrom and it's position
            // Remember current position before text update
            val curText = binding.from.text.toString()
            val emailFromPosition = binding.from.selectionEnd

            // keep the cursor at the same distance from the end of the text
            val newPosition = state.customerEmail.length - abs(emailFromPosition - curText.length)

            // region Update state
            val emailFrom: String = state.customerEmail
            binding.from.setText(emailFrom)

            // Clamps the position to 0..length, which covers cases where the new email is shorter
            // than the old distance from the end.
            val newEmailFromPosition = newPosition.coerceAtLeast(0).coerceAtMost(emailFrom.length)

            // and set it back
            binding.from.setSelection(newEmailFromPosition)
            binding.to.text = state.emailSendTo

            val sending = state.isSending
            // While a send is in progress the send button and the email picker are disabled and
            // the sender field cannot take focus.
            binding.send.isEnabled = !sending
            binding.selectEmails.isEnabled = !sending
            binding.from.isFocusableInTouchMode = !sending
            binding.from.isFocusable = !sending

            // The body is filled from state only while empty, so re-renders never overwrite what
            // the user typed. The view model only learns the body in sendMessageInSupport.
            if (binding.body.text.isEmpty()) {
                // Set body only while it is empty.
                binding.body.setText(state.body)
            }
            // endregion

            // region Update the button pickup email(+) from address book/edit email
            if (binding.from.text.trim().isEmpty()) {
                // An empty or blank sender shows the add icon and focuses the sender field so the
                // user can type or pick an email.
                binding.selectEmails.setImageResource(R.drawable.customer_support_add_circle)
                binding.from.onFocusChangeListener = null
                binding.from.isFocusableInTouchMode = true
                binding.from.requestFocus()
                binding.from.onFocusChangeListener = this
            } else if (!state.isEmailTyping) {
                // Once an email is present and the user is not typing, the edit icon is shown and
                // focus moves to the body. The listener is detached around clearFocus so this
                // programmatic focus loss does not call emailChanged.
                binding.selectEmails.setImageResource(R.drawable.customer_support_ic_edit)
                binding.from.onFocusChangeListener = null
                binding.body.isFocusableInTouchMode = !sending
                binding.body.isFocusable = !sending
                binding.from.clearFocus()
                binding.body.requestFocus()
                binding.from.onFocusChangeListener = this
            }
            // endregion

            // region Update suggestion
            binding.emailSuggestion.isVisible = state.suggestedEmail.isNullOrBlank().not()
            val suggestionText = context!!.resources.getString(
                R.string.customer_support_email_spelling_correction,
                state.suggestedEmail,
            )
            val spannable = SpannableStringBuilder(suggestionText)

            val color = context!!.getColor(R.color.customer_support_email_suggestion_color)

            val suggestedEmail = state.suggestedEmail
            if (suggestedEmail != null && suggestedEmail.isNotEmpty()) {
                // Locates the suggested email inside the formatted sentence so the colour span
                // covers exactly its characters.
                val centerSpannableStart = spannable.indexOf(suggestedEmail)
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    /* start = */ centerSpannableStart,
                    /* end = */ centerSpannableStart + suggestedEmail.length,
                    /* flags = */ 0,
                )

                // The suggestion text is only replaced when a suggestion exists; otherwise the
                // hidden view keeps its previous text.
                binding.emailSuggestion.setText(spannable)
            }
        }
    }

    /**
     * When the sender field loses focus while this listener is attached, the trimmed text becomes
     * the committed email.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            viewModel.emailChanged(binding.from.text.toString().trim())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained while the fragment
        // itself lives on.
        _binding = null
    }

    /**
     * Reads the arguments copied from the parent in onCreate as CustomerSupportArgs; metaData is
     * null when they are absent or of another type. The result goes to the activity's
     * supportFragmentManager under RESULT_KEY.
     */
    internal fun navigateBackWithResult(isSend: Boolean) {
        @Suppress("DEPRECATION")
        val args = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(Mavericks.KEY_ARG, CustomerSupportArgs::class.java)
            } else {
                it.getSerializable(Mavericks.KEY_ARG) as? CustomerSupportArgs
            }
        }
        val result = Bundle().apply {
            putBoolean(RESULT_KEY_IS_SEND_SUPPORT_REQUEST, isSend)
            putString(RESULT_KEY_META_DATA, args?.metaData)
        }
        // The result is posted before the lifecycle check, so listeners receive it even when the
        // back navigation below is skipped.
        requireActivity().supportFragmentManager.setFragmentResult(/* requestKey = */ RESULT_KEY, result)

        val currentState = lifecycle.currentState
        // Pops the back stack only when at least STARTED; otherwise the skip is logged at debug
        // level. Navigation exceptions are caught and logged as warnings instead of crashing.
        if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
            try {
                findNavController().popBackStack()
            } catch (e: Exception) {
                KotlinLogging.logger {}.warn(e) { "Can't navigate from $this" }
            }
        } else {
            KotlinLogging.logger {}.debug { "Skip navigation from $this because of lifecycle state is $currentState" }
        }
    }

    /**
     * Hides the keyboard and sends the current message to support.
     */
    private fun sendMessageInSupport() {
        // Clearing focus fires onFocusChange while the listener is attached, committing the
        // trimmed email before onSend.
        binding.from.clearFocus()
        val currentBody = binding.body.text.toString()
        // The body is pushed to the view model only here, right before sending.
        viewModel.bodyChanged(currentBody)
        inputMethodManager.hideSoftInputFromWindow(
            binding.from.applicationWindowToken,
            0,
        )

        // Called last, after the email and body have been handed to the view model.
        viewModel.onSend()
    }

    /**
     * Returning "" drops the inserted text, while null keeps it unchanged. The check applies to
     * the inserted text as a whole: typing "," or ";" or a space is dropped, but pasting "a,b" is
     * kept because "a,b" is not part of SEPARATORS.
     */
    private val filter = InputFilter { source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->
        // don't allow separators on filter
        if (source != null && SEPARATORS.contains("$source")) {
            ""
        }
        else {
            null
        }
    }

    /**
     * Bundle keys for the fragment result; SEPARATORS lists the characters the sender-field filter
     * rejects.
     */
    companion object {
        const val RESULT_KEY = "CustomerSupport"
        const val RESULT_KEY_IS_SEND_SUPPORT_REQUEST = "isSendSupportRequest"
        const val RESULT_KEY_META_DATA = "metaData"
        private const val SEPARATORS = ",; "
    }
}
