/*
 * Shows a profile form in a dialog for the customer's name, gender, birth date and time, time
 * accuracy, country, birth place and avatar. User input goes from view listeners to the view
 * model. State comes back through invalidate, which redraws every field on each call. One-off
 * events from the view model are turned into alerts, pickers, place search, navigation or avatar
 * loading in onCreate. Picked photos are scaled off screen by Glide and handed to the view model
 * as bitmaps. A polling loop started in onViewCreated and stopped in onDestroyView reports when
 * the soft keyboard closes.
 */
package com.bravovel.soltetra.customer

import android.animation.LayoutTransition
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.getValue
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bravovel.soltetra.Gender
import com.bravovel.soltetra.GlideApp
import com.bravovel.soltetra.LocalizationProvider
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraCenterDialog
import com.bravovel.soltetra.correctMarginTop
import com.bravovel.soltetra.databinding.FragmentProfileDialogBinding
import com.bravovel.soltetra.formatDate
import com.bravovel.soltetra.formatTime
import com.bravovel.soltetra.messageWithParagraph
import com.bravovel.soltetra.okButtonFirstLetterCapitalized
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.showAlert
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.soltetra.android.yodhapickers.CountryPicker
import app.soltetra.android.yodhapickers.pickDate
import app.soltetra.android.yodhapickers.pickTime
import app.soltetra.android.yodhaplacesuggester.PlaceSuggestDialog
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.util.Locale
import mu.KotlinLogging
import splitties.alertdialog.appcompat.titleResource
import splitties.init.appCtx

/**
 * Bundle key for the camera output URI, written in onSaveInstanceState and read back in
 * onViewCreated.
 */
private const val CAMERA_OUTPUT_URI = "CAMERA_OUTPUT_URI"

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(), MavericksView {
    enum class AvatarPickType { PHOTO, GALLERY }

    private val log = KotlinLogging.logger { }

    val viewModel: ProfileViewModel by fragmentViewModel(ProfileViewModel::class)

    private var _binding: FragmentProfileDialogBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, where _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Survives recreation through the saved-state bundle, so the camera result callback can still
     * find the photo after the process or activity is rebuilt.
     */
    private var cameraOutputUri: Uri? = null

    /**
     * Main-looper handler that drives the keyboard polling loop; created in onViewCreated.
     */
    private var keyboardOpenHandler: Handler? = null

    /**
     * Null when the font resource fails to load; callers then keep whatever typeface the view
     * already has.
     */
    private var robotoLight: Typeface? = null
    private var robotoRegular: Typeface? = null

    /**
     * Polls every 500 ms and calls onHideKeyboard only on a change from open to closed, not on
     * every poll where the keyboard is hidden.
     */
    private val keyboardOpenCheckCallback: Runnable = object : Runnable {
        // Result of the previous poll, used to find the open-to-closed change.
        private var isKeyboardOpened = false

        override fun run() {
            activity?.apply {
                val r = Rect()
                val acr =
                    findViewById<ViewGroup>(android.R.id.content)?.run {
                        if (childCount > 0) getChildAt(0) else null
                    }
                // The keyboard counts as open when the part of the root view hidden by the visible
                // frame is taller than this dimension.
                val visibilityThreshold = resources.getDimension(R.dimen.keyboard_visible_threshold)
                acr?.getWindowVisibleDisplayFrame(r)
                // Example: root height 2000 px and visible frame height 1200 px give 800 px, which
                // counts as open if the threshold is lower. With no content child the difference
                // is 0, which reads as closed.
                val heightDiff = acr?.rootView?.height?.minus(r.height()) ?: 0
                val isKeyboardOpenedNow = heightDiff > visibilityThreshold
                if (isKeyboardOpened && isKeyboardOpenedNow.not()) {
                    viewModel.onHideKeyboard()
                    log.debug { "Keyboard closed" }
                }
                isKeyboardOpened = isKeyboardOpenedNow
            }
            // Reposts itself even when the activity is null, so the loop runs until onDestroyView
            // removes the callback.
            keyboardOpenHandler?.postDelayed(this, 500)
        }
    }

    /**
     * Activity-result launchers are registered as property initializers because registration has
     * to happen before the fragment is created.
     */
    private val getPhotoFromGallery =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri == null) {
                log.warn { "Fail to pick photo from gallery: receive null uri" }
                showPhotoAlert()
            } else {
                log.info { "Picked photo uri: $uri" }
                saveCustomerAva(uri)
            }
        }

    private val getPhotoFromCamera =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            cameraOutputUri?.let {
                log.info { "Camera photo uri: $it" }
                saveCustomerAva(it)
            } ?: run {
                log.warn { "Got result from camera with null URI" }
                showPhotoAlert()
            }
        }

    /**
     * Pops the back stack only when the fragment is at least STARTED. Otherwise it logs and does
     * nothing, and navigation exceptions are logged instead of thrown.
     */
    internal fun close() {
        KotlinLogging.logger { }.apply {
            val state = lifecycle.currentState
            if (state.isAtLeast(Lifecycle.State.STARTED))
                try {
                    findNavController().popBackStack()
                } catch (e: Exception) {
                    warn(e) { "Navigation failed" }
                }
            else
                debug { "Cannot navigate in state $state" }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collects in lifecycleScope, so events are handled for the whole fragment lifetime and
        // not just while the view exists.
        viewModel.oneOffEvents.collect(lifecycleScope) {
            when (it) {
                is CompletenessProblem -> {
                    // The first callback does nothing and the second closes the screen.
                    showExternalAlert(
                        it.problem,
                        { },
                        { close() }
                    )
                }
                is Close -> {
                    close()
                }
                is ShowPlaceSuggest -> {
                    val context = requireContext()
                    val placeSuggestDialog = PlaceSuggestDialog(
                        context,
                        it.placeSuggester,
                        it.countryCode,
                        it.initialQuery,
                        { place, userTyped -> viewModel.placeSelected(place, userTyped) },
                        { typed -> viewModel.placeSuggestDismissed(typed) },
                    ).apply {
                        show()
                        window?.let { w ->
                            val dm = context.resources.getDimensionPixelSize(R.dimen.dialog_max_height_border)
                            w.decorView.setPadding(
                                0,
                                dm,
                                0,
                                context.resources.getDimensionPixelSize(R.dimen.dialog_max_height_border),
                            )
                            // Sized after show() to the fixed tablet dialog width and full height.
                            w.setLayout(
                                context.resources.getDimensionPixelSize(R.dimen.tablet_center_dialog_width),
                                WindowManager.LayoutParams.MATCH_PARENT
                            )
                        }
                    }
                    // Tied to the fragment lifecycle so the dialog is dismissed when the fragment
                    // is destroyed. The observer removes itself so it runs only once.
                    lifecycle.addObserver(object : LifecycleEventObserver {
                        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                placeSuggestDialog.dismiss()
                                lifecycle.removeObserver(this)
                            }
                        }
                    })
                }

                is NotReceivedFromServer -> {
                    showAlert {
                        setTitle(R.string.str_notice)
                        setMessage(R.string.profile_not_received)
                        setCancelable(true)
                        // Cancelling and the Close button both end the screen.
                        setOnCancelListener { close() }
                        setPositiveButton(R.string.close) { _, _ -> close() }
                    }
                }

                is RectificationOffer -> {
                    showAlert {
                        setTitle(R.string.accurate_rectification_alert_header)
                        setMessage(R.string.accurate_rectification_alert_button)
                        setCancelable(true)
                        okButtonFirstLetterCapitalized(null)
                    }
                }

                is ShowDatePicker -> {
                    val context = requireContext()
                    val localeProvider = LocalizationProvider
                    var locale = Locale.getDefault()
                    val isLangSupported = localeProvider.supportedLangCodes
                        .contains(locale.language)
                    // if language is not supported or en then set en-US or en-GB according to
                    // user 24-hour preference
                    if (locale.language == "en" || !isLangSupported) {
                        // Example: an unsupported language with the 24-hour setting on gives
                        // Locale.UK. A supported non-English language such as de is kept.
                        locale = if (DateFormat.is24HourFormat(context)) {
                            Locale.UK
                        } else {
                            Locale.US
                        }
                    }
                    pickDate(
                        uiLocale = locale,
                        startDate = it.startDate,
                        maxDate = LocalDate.now().minusDays(1),
                        title = requireContext().resources.getString(R.string.birthdate_field),
                        forcePickerSelection = it.forcePickerSelection,
                        actionOnSelect = { date -> viewModel.birthDateSelected(date) }
                    )
                }

                is ShowTimePicker -> {
                    val context = requireContext()
                    pickTime(
                        it.startTime.hour,
                        it.startTime.minute,
                        context.resources.getString(R.string.birthtime_field),
                        { time -> viewModel.birthTimeSelected(time) }
                    )
                }

                is MissingTimeWarn -> {
                    showAlert {
                        // The message switches on rectificationEnabled. The first callback does
                        // nothing and the second closes the screen.
                        buildMissingTimeAlert(
                            this,
                            if (it.rectificationEnabled)
                                R.string.alert_time_is_missing_rectification_text else
                                R.string.alert_time_is_missing_text,
                            { },
                            { close() }
                        )
                    }
                }

                is ShowCountryChooser -> {
                    val context = requireContext()
                    val localeProvider = LocalizationProvider
                    var locale = Locale.getDefault()
                    val isLangSupported = localeProvider.supportedLangCodes
                        .contains(locale.language)
                    // if language is not supported or en then set en-US or en-GB according to
                    // user 24-hour preference
                    if (locale.language == "en" || !isLangSupported) {
                        // The same choice as for the date picker: English or an unsupported
                        // language becomes UK or US depending on the 24-hour setting.
                        locale = if (DateFormat.is24HourFormat(context)) {
                            Locale.UK
                        } else {
                            Locale.US
                        }
                    }

                    CountryPicker(
                        context,
                        it.countryLocaleHelper,
                        locale,
                        { country -> viewModel.countrySelected(country) },
                        it.initialCountry
                    )
                        .apply {
                            setCancelable(true)
                            show()
                        }.let { picker ->
                            lifecycle.addObserver(object : LifecycleEventObserver {
                                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                                    if (event == Lifecycle.Event.ON_DESTROY) {
                                        picker.dismiss()
                                        lifecycle.removeObserver(this)
                                    }
                                }
                            })
                        }
                }
                is LegalInformation -> {
                    showAlert {
                        setTitle(R.string.str_14_17_title)
                        setMessage(R.string.str_14_17_text)
                        setCancelable(true)
                        setOnCancelListener { close() }
                        // Cancelling and OK both close the screen.
                        okButtonFirstLetterCapitalized { _, _ -> close() }
                    }
                }
                is PickAvatar -> getPhotoFromGallery.launch("image/*")
                // Shown by the e-mail form (ProfileScreen), which this screen doesn't hold.
                is IncorrectCustomerEmail, RestoreProfile -> log.info { "Not shown here: $it" }
                is RenderProfileAvatar -> {
                    // The URI is rebuilt from its string form.
                    val avaFileUri = it.photoUri?.let { uri ->
                        Uri.parse(uri.toString())
                    }
                    val avatarPlaceholder =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.avatar)
                    // With no photo, the placeholder drawable is shown directly.
                    if (avaFileUri == null) {
                        binding.ivProfileAvatar.setImageDrawable(avatarPlaceholder)
                    } else {
                        GlideApp.with(requireActivity())
                            .asDrawable()
                            .load(avaFileUri)
                            .signature(ObjectKey(System.currentTimeMillis()))
                            .circleCrop()
                            .placeholder(avatarPlaceholder)
                            .error(avatarPlaceholder)
                            .into(binding.ivProfileAvatar)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container yet; the framework attaches the returned root itself.
        _binding = FragmentProfileDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Stops the keyboard polling loop before the view goes away. The null token removes every
        // pending post of this runnable.
        keyboardOpenHandler?.removeCallbacks(keyboardOpenCheckCallback, null)
        super.onDestroyView()
        // Cleared after super so later binding reads fail fast, and the view hierarchy is not kept
        // beyond the view's life.
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(CAMERA_OUTPUT_URI, cameraOutputUri)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Window styling is applied on each start, once the dialog exists.
        dialog?.apply { configureSoltetraCenterDialog() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog cannot be dismissed by back or by an outside touch; leaving goes through
        // close().
        isCancelable = false
        // Medium animation duration converted to milliseconds as a Long for markProfileOpen.
        val mediumAnimTime = appCtx.resources.getInteger(R.integer.medium_anim_time)
            .toLong()

        viewModel.markProfileOpen(mediumAnimTime)

        keyboardOpenHandler = Handler(Looper.getMainLooper())
        // First keyboard poll after 500 ms; the runnable then reschedules itself.
        keyboardOpenHandler!!.postDelayed(keyboardOpenCheckCallback, 500)

        binding.tvProfileDescription.correctMarginTop()
        binding.etUserName.correctMarginTop()
        binding.tvProfileBirthDate.correctMarginTop()
        binding.tvProfileBirthTime.correctMarginTop()
        binding.tvTimeIsAccurateLabel.correctMarginTop()
        binding.tvCountry.correctMarginTop()
        binding.etCity.correctMarginTop()

        robotoLight = ResourcesCompat.getFont(requireContext(), R.font.roboto_light)
        robotoRegular = ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)
        // A missing font is only logged to Crashlytics. setStyledText and invalidate skip the
        // typeface change for it.
        if (
            robotoLight == null ||
            robotoRegular == null
        ) {
            FirebaseCrashlytics.getInstance().log(
                "Fail to get font resource on CustomerProfileFragment"
            )
        }

        binding.etUserName.apply {
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
                    override fun afterTextChanged(s: Editable?) {
                        // Blank input, such as spaces only, is sent as null, so the view model
                        // sees no name instead of whitespace.
                        s?.toString()?.takeUnless { it.isBlank() }.let {
                            viewModel.changeName(it)
                        }
                    }
                }
            )
            // Losing focus marks the name edit as finished.
            setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) viewModel.nameEditComplete() }
        }

        binding.vgGenderMan.onClickWithDebounce {
            viewModel.setMaleGender()
        }
        binding.vgGenderWoman.onClickWithDebounce {
            viewModel.setFemaleGender()
        }

        binding.vClickerDate.onClickWithDebounce {
            viewModel.selectBirthDate()
        }

        binding.vClickerTime.onClickWithDebounce {
            viewModel.selectBirthTime()
        }

        binding.vClickerAccurate.onClickWithDebounce {
            viewModel.selectAccuracy()
        }

        // A plain listener with no debounce, so each toggle goes straight to the view model,
        // including toggles caused when invalidate sets isChecked.
        binding.svDateAccurate.setOnCheckedChangeListener { _, isChecked ->
            viewModel.changeAccuracy(isChecked)
        }

        binding.vClickerCountry.onClickWithDebounce {
            viewModel.selectCountry()
        }

        binding.vClickerCity.onClickWithDebounce {
            viewModel.selectBirthLocation()
        }

        binding.etCity.apply {
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
                    override fun afterTextChanged(s: Editable?) {
                        // As with the name field, blank text becomes null.
                        viewModel.changeBirthLocation(s?.toString()?.takeIf { it.isNotBlank() })
                        // The icon tint is updated at once from the typed text, without waiting
                        // for the state to come back.
                        binding.ivProfileCity.markActivated(!s.isNullOrBlank())
                    }
                }
            )
            // Losing focus marks the birth-place edit as finished.
            setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) viewModel.birthLocationEditComplete() }
        }

        binding.doneImage.onClickWithDebounce {
            viewModel.completeNextClick()
        }

        if (savedInstanceState != null) {
            // Restores the camera URI saved in onSaveInstanceState before any camera result is
            // delivered to this instance.
            cameraOutputUri = savedInstanceState.getParcelable(CAMERA_OUTPUT_URI)
        }

        binding.ivProfileAvatar.onClickWithDebounce {
            viewModel.selectAvatar()
        }

        // Animates the visibility changes that invalidate makes to the container's children.
        binding.clProfileContainer.layoutTransition = LayoutTransition()
        binding.fpdCtaFooter.setContent {
            val ctaButton by viewModel.collectAsState(ProfileState::ctaButton)
            val birthPlaceSearchOn by viewModel.collectAsState(ProfileState::birthPlaceSearchOn)
            // The footer is shown, with animation, only while the state holds a CTA button.
            AnimatedVisibility(ctaButton != null) {
                CtaFooter(
                    ctaButton = ctaButton,
                    termsPrivacyClick = ProfileFragmentTermsNavigation(this@ProfileFragment),
                    onClick = ProfileFragmentCtaButtonPressed(this@ProfileFragment),
                    nonActiveClick = ProfileFragmentCtaButtonPressedAlt(this@ProfileFragment),
                )
            }
        }
    }

    /**
     * Tints the icon with SRC_IN: design_color when active, gray_170 otherwise.
     */
    private fun ImageView.markActivated(active: Boolean) {
        setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                if (active) R.color.design_color else R.color.gray_170
            ),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Loads the picked image as a square bitmap of ava_server_size pixels, center-cropped, with no
     * disk cache. On success it hands the bitmap to the view model. On failure it shows the photo
     * alert.
     */
    private fun saveCustomerAva(uri: Uri) {
        val context = requireContext()
        val dimension = context
            .resources
            .getDimensionPixelSize(R.dimen.ava_server_size)

        Glide.with(this@ProfileFragment)
            .asBitmap()
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .override(dimension, dimension)
            .centerCrop()
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Failure is logged and the photo alert is shown for a photo that cannot be
                    // decoded.
                    log.warn(e) { "Fail to load photo: $uri" }
                    // submit() calls the listener on Glide's thread; the alert is shown on the main one.
                    activity?.runOnUiThread { showPhotoAlert() }
                    // Returning false lets Glide finish its normal failure handling.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // context was captured at the start of saveCustomerAva, so this does not call
                    // requireContext from a callback.
                    resource.let { viewModel.saveAvatar(context, it) }
                    // Returning false leaves delivery to the submit target unchanged.
                    return false
                }
            })
            .submit()
    }

    /**
     * Blank or null text clears the view and uses the light font, so the hint looks inactive. Real
     * text uses the regular font.
     */
    private fun TextView.setStyledText(text: String?) {
        if (text.isNullOrBlank()) {
            this.text = null
            robotoLight?.let { this.typeface = it }
        } else {
            // Keeps the cursor and selection, so the redraws in invalidate do not move the caret
            // while the user types in an edit field.
            this.setTextKeepState(text)
            robotoRegular?.let { this.typeface = it }
        }
    }

    /**
     * Generic error alert for a photo that could not be picked or loaded.
     */
    private fun showPhotoAlert() = showAlert {
        titleResource = R.string.something_wrong
        messageWithParagraph(R.string.error_added_photo)
        okButtonFirstLetterCapitalized(null)
    }

    // MvRx
    override fun invalidate() = withState(viewModel) { state ->
        binding.etUserName.setStyledText(state.name.property)

        // Each gender branch sets both icons, both label colors and both typefaces. The selected
        // side is active with regular font, and a null gender leaves both sides inactive with
        // light font.
        val activeIconColor = ContextCompat.getColor(requireContext(), R.color.design_color)
        val inactiveIconColor = ContextCompat.getColor(requireContext(), R.color.gray_170)
        when (state.gender.property) {
            Gender.MALE -> {
                binding.ivManGenderIcon.setColorFilter(activeIconColor, PorterDuff.Mode.SRC_IN)
                binding.tvManGenderLabel.setTextColor(activeIconColor)
                robotoRegular?.let { binding.tvManGenderLabel.typeface = it }
                binding.ivWomanGenderIcon.setColorFilter(inactiveIconColor, PorterDuff.Mode.SRC_IN)
                binding.tvWomanGenderLabel.setTextColor(inactiveIconColor)
                robotoLight?.let { binding.tvWomanGenderLabel.typeface = it }
            }
            Gender.FEMALE -> {
                binding.ivManGenderIcon.setColorFilter(inactiveIconColor, PorterDuff.Mode.SRC_IN)
                binding.tvManGenderLabel.setTextColor(inactiveIconColor)
                robotoLight?.let { binding.tvManGenderLabel.typeface = it }
                binding.ivWomanGenderIcon.setColorFilter(activeIconColor, PorterDuff.Mode.SRC_IN)
                binding.tvWomanGenderLabel.setTextColor(activeIconColor)
                robotoRegular?.let { binding.tvWomanGenderLabel.typeface = it }
            }
            null -> {
                binding.ivManGenderIcon.setColorFilter(inactiveIconColor, PorterDuff.Mode.SRC_IN)
                binding.tvManGenderLabel.setTextColor(inactiveIconColor)
                robotoLight?.let { binding.tvManGenderLabel.typeface = it }
                binding.ivWomanGenderIcon.setColorFilter(inactiveIconColor, PorterDuff.Mode.SRC_IN)
                binding.tvWomanGenderLabel.setTextColor(inactiveIconColor)
                robotoLight?.let { binding.tvWomanGenderLabel.typeface = it }
            }
        }

        state.birthDate.property.let {
            // A null date gives null text, which shows the hint in light font and grays the icon.
            binding.tvProfileBirthDate.setStyledText(it?.let { date -> requireContext().formatDate(date) })
            binding.ivProfileDate.markActivated(it != null)
        }

        state.birthTime.property.let {
            binding.tvProfileBirthTime.setStyledText(it?.let { time -> formatTime(time) })
            binding.ivProfileTime.markActivated(state.birthTime.property != null)
        }

        // Setting isChecked here also triggers the switch listener registered in onViewCreated.
        binding.svDateAccurate.isChecked = state.accuracy.property
        binding.ivTimeAccurate.markActivated(state.accuracy.property)

        // The country name comes from the helper's getName extension, used in its run scope.
        binding.tvCountry.setStyledText(state.country.property?.let { viewModel.countryLocaleHelper.run { it.getName() } })
        binding.ivProfileCountry.markActivated(state.country.property != null)

        binding.etCity.setStyledText(state.birthLocation.property)
        binding.ivProfileCity.markActivated(state.birthLocation.property != null)

        // The country row shows when search is off or a birth location is entered. Example: search
        // on with no location hides it with GONE. Search on with the location "Paris" shows it.
        val countryVisible = !state.birthPlaceSearchOn || !state.birthLocation.property.isNullOrEmpty()
        val countryVisibility = countryVisible
            .let { visible ->
                if (visible) View.VISIBLE
                else View.GONE
            }
        binding.ivProfileCountry.visibility = countryVisibility
        binding.tvCountry.visibility = countryVisibility
        binding.vClickerCountry.visibility = countryVisibility

        // The country chooser is hidden while a found place already defines the country
        val countryChooserVisibility =
            if (countryVisible && !(state.placeDetails.property != null && state.birthPlaceSearchOn)) View.VISIBLE
            else View.INVISIBLE
        binding.ivCountryChooser.visibility = countryChooserVisibility
        binding.vDividerCountry.visibility = countryChooserVisibility

        val hint =
            if (state.birthPlaceSearchOn) {
                requireContext().resources.getString(R.string.city_field_hint_with_search_on)
            } else {
                requireContext().resources.getString(R.string.city_field_hint_with_search_off)
            }
        binding.etCity.hint = hint
        // The city chooser icon and its click area exist only in search mode.
        binding.ivCityChooser.isVisible = state.birthPlaceSearchOn
        binding.vClickerCity.isVisible = state.birthPlaceSearchOn

        // Rebuilds the constraints from the current layout each time. With search on, the city
        // field is linked to the accuracy label and the country to the city. With search off, the
        // country is linked to the label and the city to the country.
        val updatedCs = ConstraintSet().apply {
            clone(binding.clProfileContainer)
            if (state.birthPlaceSearchOn) {
                connect(binding.etCity.id, binding.tvTimeIsAccurateLabel.id)
                connect(binding.tvCountry.id, binding.etCity.id)
            } else {
                connect(binding.tvCountry.id, binding.tvTimeIsAccurateLabel.id)
                connect(binding.etCity.id, binding.tvCountry.id)
            }
        }
        updatedCs.applyTo(binding.clProfileContainer)

        // A null or blank header counts as not dynamic.
        val dynamic = state.header?.isNotBlank() == true
        binding.tvProfileDescription.text = state.header
        binding.tvProfileDescription.layoutParams =
            (binding.tvProfileDescription.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Without a header, the description gets height 0 and top margin 0. With a header,
                // it wraps its content under the design_yellow_margin top margin.
                height = if (dynamic) ViewGroup.LayoutParams.WRAP_CONTENT else 0
                topMargin =
                    if (dynamic) requireContext().resources.getDimension(R.dimen.design_yellow_margin)
                        .toInt() else 0
            }
    }
}
