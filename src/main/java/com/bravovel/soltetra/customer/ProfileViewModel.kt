/*
 * Runs the customer profile edit screen as a Mavericks view model. It builds ProfileState from
 * service flows (app config, paywall config, stored profile, next actions and email suggestions)
 * and applies user edits through setState and reducers. It reports UI actions once each through
 * oneOffEvents. Each field edit emits into finishFieldUpdateFlow, which saves the profile once the
 * edited details first become complete in the required-field modes. The done method checks the
 * email, saves the details, validates them and picks a single event to publish; a first-time Close
 * is held in closeProfileJob, where the next-action observer can cancel it and publish Close
 * itself.
 */
package com.bravovel.soltetra.customer

import android.content.Context
import android.graphics.Bitmap
import app.soltetra.android.yodhaplacesuggester.PlaceDetails
import java.io.File
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.soltetra.android.yodhapickers.Country
import app.soltetra.android.yodhapickers.CountryLocaleHelper
import app.soltetra.android.yodhaplacesuggester.PlaceSuggester
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import com.bravovel.soltetra.AppConfigSource
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.Gender
import com.bravovel.soltetra.ProfileFillMode
import com.bravovel.soltetra.RectificationMode
import com.bravovel.soltetra.billing.price.PriceNormalization
import com.bravovel.soltetra.customersupport.EMAIL_ADDRESS_PATTERN
import com.bravovel.soltetra.customersupport.toEmailSuggestionFlow
import com.bravovel.soltetra.mvrx.effects
import com.bravovel.soltetra.nextactions.NextAppActionService
import com.bravovel.soltetra.server.AppAction
import com.bravovel.soltetra.subscriptions.SubscriptionOffer
import com.bravovel.soltetra.subscriptions.SubscriptionService
import com.bravovel.soltetra.subscriptions.paywall.PaywallFlowState
import com.bravovel.soltetra.subscriptions.paywall.PaywallService
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mu.KotlinLogging
import java.time.Instant
import java.time.LocalDate
import java.time.Period

/**
 * Created only through the assisted Factory, with the initial state supplied at creation and the
 * services injected.
 */
class ProfileViewModel @AssistedInject constructor(
    @Assisted initialState: ProfileState,
    private val appConfigSource: AppConfigSource,
    internal val placeSuggester: PlaceSuggester,
    internal val countryLocaleHelper: CountryLocaleHelper,
    internal val customerProfileService: CustomerProfileService,
    internal val visualStatusManager: VisualStatusManager<AstrologerVisualStatus>,
    internal val nextAppActionService: NextAppActionService,
    internal val paywallService: PaywallService,
    private val subscriptionService: SubscriptionService,
    internal val priceNormalization: PriceNormalization,
) : MavericksViewModel<ProfileState>(initialState) {

    /**
     * Job that publishes Close after the profile first becomes complete; the next-action observer
     * cancels it if it is still active.
     */
    internal var closeProfileJob: Job? = null

    /**
     * Emits a timestamp after a field edit; the collector in init ignores the value and treats
     * each emission as a signal to recheck completeness.
     */
    internal val finishFieldUpdateFlow = MutableSharedFlow<Instant>()

    internal val dismissAlertFlow = MutableSharedFlow<Instant>()

    /**
     * Raw email text that is turned into suggestions by toEmailSuggestionFlow and reaches the
     * state through EmailSuggestionState.
     */
    internal val customerEmailFlow = MutableSharedFlow<String>()

    /**
     * One-time UI events such as Close or dialogs, kept apart from ProfileState so that they are
     * not replayed on re-render.
     */
    internal val oneOffEvents = effects<ProfileOneOffEvent>()

    internal val log = KotlinLogging.logger {}

    init {
        // Waits 500 ms, then reads the first stored profile; a profile without a customerId means
        // the server never supplied it, so editing is refused through NotReceivedFromServer.
        suspend {
            delay(500)
            val customerProfile = customerProfileService.observeCustomerProfile().first()
            if (customerProfile.customerId == null) {
                log.info("Profile don't allowed to edit: it was not receive from server.")
                oneOffEvents.publish(NotReceivedFromServer)
            }
        }.execute { this }

        // Each stream is mirrored into state by its own reducer object, so the state follows
        // config, paywall and stored-profile changes.
        appConfigSource.appConfigFlow().execute(reducer = ProfileFillModeState)
        paywallService.observePaywallConfig().execute(reducer = ProfileHeaderState)
        customerProfileService.observeCustomerProfile().execute(reducer = ProfileFieldsState)
        nextAppActionService.actions.execute {
            val action = it
            // Only a loaded NoAppAction matters; loading, failure and other actions leave the
            // state unchanged.
            if (action is Success<*> && action() is AppAction.NoAppAction) {
                when(val job = closeProfileJob) {
                    null -> {}
                    else -> {
                        // An active job means the Close from done has not gone out yet, so it is
                        // cancelled and Close is published here instead, which avoids sending it
                        // twice.
                        if (job.isActive) {
                            job.cancel()
                            oneOffEvents.publish(Close)
                        }
                    }
                }
            }
            this
        }
        // Every change of the photo property asks the view to redraw the avatar.
        onEach(PhotoUriProperty) {
            oneOffEvents.publish(RenderProfileAvatar(it))
        }

        // In the two all-required modes, offers, paywall config, app config and profile are
        // combined and handed to ProfileStateCollector; an offers value that is not a list becomes
        // an empty list.
        onEach(ProfileState::profileFillMode) {
            when (it) {
                ProfileFillMode.AllRequiredAndCtaButtonWithoutHeader.value,
                ProfileFillMode.AllRequiredAndCtaButton.value -> combine(
                    subscriptionService.observeSubscriptionsOffer(),
                    paywallService.observePaywallConfig(),
                    appConfigSource.appConfigFlow(),
                    customerProfileService.observeCustomerProfile(),
                ) { offers, paywall, appConfig, profile ->
                    profile to Triple((offers as? List<*>).orEmpty().filterIsInstance<SubscriptionOffer>(), paywall, appConfig)
                }.collect(ProfileStateCollector(this))
                else -> setState { this }
            }
        }
        // Saves only on the transition to completeness. For example, if the stored profile lacks a
        // birth date and picking one makes the edited details complete, the save runs; later
        // edits, once the stored copy is complete, are not saved here.
        finishFieldUpdateFlow.onEach {
            var state = awaitState()
            if (state.profileFillMode == ProfileFillMode.AllRequiredAndCtaButtonWithoutHeader.value
                || state.profileFillMode == ProfileFillMode.AllRequiredAndCtaButton.value
            ) {
                val oldDetails = state.toCustomerDetails()
                log.debug { "details: $oldDetails" }
                var actualProfile = customerProfileService.observeCustomerProfile().first()
                log.debug { "profile: $actualProfile" }
                if (oldDetails.isComplete() && !actualProfile.customerDetails.isComplete()) {
                    log.info { "Profile completed" }
                    updateProfileInDbIfNeeded(state)
                }
            }
        }.launchIn(viewModelScope)
        // A finished purchase in the paywall closes the profile screen.
        paywallService.observePaywallFlowState()
            .filterIsInstance<PaywallFlowState.Purchased>()
            .onEach { oneOffEvents.publish(Close) }
            .launchIn(viewModelScope)

        customerEmailFlow.toEmailSuggestionFlow()
            .execute(reducer = EmailSuggestionState)
    }

    // Marks the country as changed and clears the dependent place when another country is chosen
    internal fun modifyStateByCountry(state: ProfileState, country: Country?): ProfileState =
        if (state.country != ProfileProperty(country, false)) {
            // The new country is marked changed and the place is cleared, because a place belongs
            // to the previous country. The same country already flagged as changed compares
            // unequal to the unchanged form, so this copy is made again.
            state.copy(
                country = ProfileProperty(country, true),
                placeDetails = ProfileProperty(null, true),
            )
        } else {
            state
        }

    /**
     * Alert buttons reuse done; closeByDefault false suppresses a plain Close.
     */
    fun closeProfileFromAlertPressed(closeByDefault: Boolean = true) {
        suspend { done(closeByDefault) }.execute { this }
    }

    fun changeGender(gender: Gender) {
        setState { copy(gender = ProfileProperty(gender, true)) }
        // Signals the finished edit so that the completeness check runs after the new gender is in
        // state.
        suspend {
            finishFieldUpdateFlow.emit(Instant.now())
        }.execute { this }
    }

    /**
     * Validates and saves the edited profile and returns the chosen event; the caller and
     * oneOffEvents both receive it.
     */
    internal suspend fun done(closeByDefault: Boolean): ProfileOneOffEvent {
        var state = awaitState()

        // Read before saving, so it tells whether the profile was already complete before this
        // call.
        val wasCompleted = customerProfileService.profileWasCompleted()

        // The email counts as wrong only in OptionalCustomerEmail mode when it is non-blank and
        // fails EMAIL_ADDRESS_PATTERN; a null or blank email is accepted.
        val wrongEmail = state.profileFillMode == ProfileFillMode.OptionalCustomerEmail.value
            && state.customerEmail.property?.run {
            this.isNotBlank() && !EMAIL_ADDRESS_PATTERN.matcher(this).matches()
        } == true
        state = when {
            wrongEmail -> {
                log.info { "Wrong email" }
                // Restores the stored email so that the invalid text is not saved.
                var customerEmail = customerProfileService.getDetails()?.customerEmail
                state.copy(
                    customerEmail = state.customerEmail.copy(property = customerEmail)
                )
            }
            else -> {
                state
            }
        }

        // Saves before validating, so incomplete details are still stored.
        val oldDetails = updateProfileInDbIfNeeded(state)

        val current = appConfigSource.current
        val oneOffEvent =  when(val problem = oldDetails.validationProblem(current.profileFillMode, current.birthPlaceSearchOn)) {
            null -> {
                // Age is whole years. A person aged 17 years and 11 months gets 17 and
                // LegalInformation. A missing birth date gives 0, which also leads to
                // LegalInformation.
                val age =
                    if (oldDetails.birthDate != null) Period.between(oldDetails.birthDate, LocalDate.now()).years else 0
                when {
                    // LegalInformation is attached to the email error only for a minor; for adults
                    // the inner event is null.
                    wrongEmail -> IncorrectCustomerEmail(LegalInformation(closeByDefault).takeIf { age <= 17 })
                    age <= 17 -> LegalInformation(closeByDefault)
                    else -> Close
                }
            }
            else -> {
                // When the only missing field is birth time, a softer warning is shown; its flag
                // says whether rectification is enabled.
                if (problem is CustomerDetails.ProfileProblem.NotFilled && problem.fields == listOf(CustomerDetails.Field.BIRTH_TIME)) {
                    MissingTimeWarn(state.rectificationMode > RectificationMode.DISABLE)
                } else if (wrongEmail && problem is CustomerDetails.ProfileProblem.TooYoung) {
                    IncorrectCustomerEmail(CompletenessProblem(problem))
                }else {
                    CompletenessProblem(problem)
                }
            }
        }

        // A Close for a profile completed for the first time goes out through closeProfileJob so
        // that the next-action observer can take it over; with closeByDefault false, nothing is
        // published.
        if (oneOffEvent is Close && !wasCompleted && oldDetails.isComplete()) {
            if(closeByDefault) {
                closeProfileJob = suspend { oneOffEvents.publish(oneOffEvent) }.execute { this }
            }
        } else {
            // Close respects closeByDefault, while every other event is always published.
            if (oneOffEvent !is Close || closeByDefault) {
                oneOffEvents.publish(oneOffEvent)
            }
            // Dialogs that keep the user on this screen postpone the next app action.
            if (oneOffEvent is LegalInformation || oneOffEvent is IncorrectCustomerEmail) {
                nextAppActionService.postponeNextAction()
            }
        }
        return oneOffEvent
    }

    /**
     * Returns the edited details whether or not the service reports a change; state is reset to
     * itself only when the update returns true.
     */
    private suspend fun updateProfileInDbIfNeeded(state: ProfileState): CustomerDetails {
        log.info("Done edit profile")
        val details = state.toCustomerDetails()
        if (customerProfileService.updateProfile(details)) {
            setState { this }
        }
        return details
    }

    /** For the state reducers built outside the class (ProfileStateCollector). */
    internal fun updateState(reducer: ProfileState.() -> ProfileState) = setState(reducer)

    fun markProfileOpen(delayMilli: Long) {
        suspend { markProfileOpenDelay(delayMilli, this) }.execute(reducer = markProfileOpenReducer)
    }

    fun onHideKeyboard() {
        suspend { hideKeyboardEmitter(this) }.execute(reducer = hideKeyboardReducer)
    }

    fun changeName(name: String?) {
        setState(ProfileViewModelChangeName1(name))
    }

    fun nameEditComplete() {
        suspend { nameEditCompleteEmitter(this) }.execute(reducer = nameEditCompleteReducer)
    }

    fun setMaleGender() = changeGender(Gender.MALE)

    fun setFemaleGender() = changeGender(Gender.FEMALE)

    fun selectBirthDate() = withState(DateOfBirthClickHandler(this))

    fun birthDateSelected(date: LocalDate) {
        setState(ChangeBirthDateState(date, date))
        suspend { emitBirthDateChange() }.execute(reducer = ChangeBirthDateReducer)
    }

    fun selectBirthTime() = withState(OnTimeOfBirthClick(this))

    fun birthTimeSelected(time: LocalTime) {
        setState(ChangeBirthTimeState(time))
        suspend { emitBirthTimeChange() }.execute(reducer = ChangeBirthTimeReducer)
    }

    // The row's click turns the switch over, as a tap on the switch itself does.
    fun selectAccuracy() = withState { changeAccuracy(!it.accuracy.property) }

    /**
     * Applies an accuracy toggle, may offer rectification, then signals the edit finished. The
     * offer check reads the state before setState applies the new accuracy.
     */
    fun changeAccuracy(accuracy: Boolean) = withState { state ->
        // Offer rectification when the time is marked inaccurate and no birth time is known.
        if (
            state.rectificationMode > RectificationMode.DISABLE &&
            !accuracy &&
            state.birthTime.property == null
        ) oneOffEvents.publish(RectificationOffer)
        // changed is false when the new value equals the current one, even if it was changed before.
        setState {
            copy(
                accuracy = ProfileProperty(
                    accuracy,
                    accuracy != this.accuracy.property,
                )
            )
        }
        suspend { finishFieldUpdateFlow.emit(Instant.now()) }.execute { this }
    }

    fun selectCountry() = withState(CountryClickHandler(this))

    fun countrySelected(country: Country) {
        // The country change goes through ChangeCountryState, and its completion is then emitted
        // asynchronously.
        setState(ChangeCountryState(this, country))
        suspend { emitCountryChange() }.execute(reducer = ProfileViewModelChangeCountry3)
    }

    fun selectBirthLocation() = withState(AddressClickHandler(this))

    fun changeBirthLocation(birthLocation: String?) = setState(ChangeBirthLocationState(birthLocation))

    fun birthLocationEditComplete() {
        suspend { emitBirthLocationEditComplete() }.execute(reducer = BirthLocationEditCompleteReducer)
    }

    /**
     * Stores the chosen place with the typed text, then runs the same completion path as a manual
     * edit.
     */
    fun placeSelected(details: PlaceDetails, userTypedBirthLocation: String?) {
        setState(SelectedLocation(this, details, userTypedBirthLocation))
        birthLocationEditComplete()
    }

    /**
     * Keeps the typed location when suggestions are closed without a choice, then completes the
     * edit.
     */
    fun placeSuggestDismissed(typedLocation: String?) {
        withState(ManualTypedLocation(typedLocation, this))
        birthLocationEditComplete()
    }

    fun changeCustomerEmail(email: String) {
        setState(ProfileViewModelChangeCustomerEmail1(email))
        // The follow-up step runs in viewModelScope and has no reducer attached.
        viewModelScope.launch { ProfileViewModelChangeCustomerEmail2(this@ProfileViewModel, email)(this) }
    }

    fun selectAvatar() = oneOffEvents.publish(PickAvatar)

    fun completeNextClick() {
        // The result of onDoneSuspend is discarded by IgnoreAsyncState.
        suspend { onDoneSuspend(this) }.execute(reducer = IgnoreAsyncState)
    }

    fun ctaButtonPressed() {
        ProfileViewModelCtaButtonPressed1(this).execute(reducer = ProfileViewModelCtaButtonPressed2)
    }

    /** The avatar chosen in the gallery or taken by the camera, stored as the profile's photo. */
    fun saveAvatar(context: Context, bitmap: Bitmap) {
        suspend {
            // Writing happens on the IO dispatcher. createTempFile adds a unique suffix to the
            // prefix in filesDir, so earlier avatar files are not overwritten; the JPEG is saved
            // at quality 90 and the stream is closed by use.
            val file = withContext(Dispatchers.IO) {
                File.createTempFile(AVATAR_FILE_NAME, ".jpg", context.filesDir)
                    .also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
            }
            // Only the file URI is handed on for upload; OnPickAvatarReducer applies the result.
            pickAvatarUploader(file.toURI(), this)
        }.execute(reducer = OnPickAvatarReducer)
    }

    /**
     * Lets Hilt inject the services while Mavericks supplies the initial state.
     */
    @AssistedFactory
    interface Factory {
        fun create(initialState: ProfileState): ProfileViewModel
    }

    /**
     * Mavericks finds the view model factory through the companion, which delegates to the Hilt
     * factory.
     */
    companion object:
        MavericksViewModelFactory<ProfileViewModel, ProfileState> by hiltMavericksViewModelFactory() {
        private const val AVATAR_FILE_NAME = "profile_avatar"
    }

}
