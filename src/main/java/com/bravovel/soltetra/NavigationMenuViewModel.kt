/*
 * Builds the drawer's NavigationMenuState from many service flows and turns drawer taps into
 * one-off events. Each flow is bound with setOnEach, so the state always holds the last value that
 * flow emitted, and each flow writes only its own fields. The tap handlers read that state through
 * withState and publish either a NavTo event or a CompleteProfile event on onOffEvents, which the
 * screen collects. Mavericks creates instances through the companion, which delegates to the Hilt
 * assisted Factory.
 */
package com.bravovel.soltetra

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import com.bravovel.soltetra.birthchart.BirthChartService
import com.bravovel.soltetra.customer.CustomerProfileService
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeService
import com.bravovel.soltetra.freecontent.qoutes.QuoteService
import com.bravovel.soltetra.ideas.IdeasWhatToAskService
import com.bravovel.soltetra.mvrx.effects
import com.bravovel.soltetra.questionpacks.QuestionPackService
import com.bravovel.soltetra.rectification.RectificationService
import com.bravovel.soltetra.server.ApplicationSettings
import com.bravovel.soltetra.server.BirthChartData.ChartStatus
import com.bravovel.soltetra.subscriptions.SubscriptionService
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The drawer's state: the app config (credits, questions, which sections are on), the badges of
 * every section, the profile's completeness and the birth chart's info. Opening the horoscope, the
 * quote or the birth chart needs a complete profile; otherwise a one-off event asks to complete it.
 */
class NavigationMenuViewModel @AssistedInject constructor(
    @Assisted initialState: NavigationMenuState,
    subscriptionService: SubscriptionService,
    customerProfileService: CustomerProfileService,
    appConfigSource: AppConfigSource,
    horoscopeService: HoroscopeService,
    rectificationService: RectificationService,
    quoteService: QuoteService,
    questionPackService: QuestionPackService,
    birthChartService: BirthChartService,
    ideasWhatToAskService: IdeasWhatToAskService,
) : MavericksViewModel<NavigationMenuState>(initialState) {

    /**
     * Taps produce events on this stream rather than state fields; the screen collects it to
     * navigate or to show the complete-profile prompt.
     */
    val onOffEvents = effects<OneOffEvent>()

    init {
        // Each config emission overwrites only the config-derived fields. Rectification counts as
        // enabled only in AVAILABLE mode, while the birth chart is enabled in every mode except
        // NOT_AVAILABLE.
        appConfigSource.appConfigFlow().setOnEach { config ->
            copy(
                creditsToGetFreeQuestion = config.creditsToGetFreeQuestion,
                creditsBalance = config.creditsBalance,
                availableQuestions = config.questionsAvailable,
                eligibleHoroscopes = config.eligibleHoroscopes,
                eligibleQuites = config.eligibleQuotes,
                isRectificationEnabled = config.rectificationMode == RectificationMode.AVAILABLE,
                isBirthChartEnabled = config.birthChartMode != ApplicationSettings.BirthChartMode.NOT_AVAILABLE,
            )
        }
        // The tap handlers check isProfileComplete. isBirthTimeSelected is set separately, so it
        // can be true while the profile is still incomplete.
        customerProfileService.observeCustomerProfile().setOnEach { profile ->
            copy(
                isProfileComplete = profile.customerDetails.isComplete(),
                isBirthTimeSelected = profile.customerDetails.birthTime != null,
            )
        }
        // Each of these streams sets exactly one field, so no stream overwrites another's value
        // and the order of their emissions does not matter.
        subscriptionService.observeHasActualFact().setOnEach { copy(hasActualSubs = it) }
        subscriptionService.observeUnreadCount().setOnEach { copy(badgeCount = it) }
        questionPackService.observeHasPurchasedQuestionPack().setOnEach { copy(isQuestionPackVisible = it) }
        horoscopeService.observeUnreadCount().setOnEach { copy(horoscopeBadgeCount = it) }
        quoteService.observeUnreadCount().setOnEach { copy(quoteBadgeCount = it) }
        rectificationService.observeUnreadCount().setOnEach { copy(rectificationBadgeCount = it) }
        birthChartService.observeUnreadCount().setOnEach { copy(birthChartBadgeCount = it) }
        // birthChartInfo stays null until this flow emits. A tap before that takes the else branch
        // of navToBirthChart, with a null message.
        birthChartService.observeChartInfo().setOnEach { copy(birthChartInfo = it) }
        ideasWhatToAskService.observeUnreadCount().setOnEach { copy(ideasWhatToAskCount = it) }
    }

    /**
     * The state is read at call time, so a tap before the profile stream emits sees the initial
     * isProfileComplete.
     */
    fun tryToViewHoroscope() = withState { state ->
        onOffEvents.publish(if (state.isProfileComplete) NavToHoroscope else CompleteProfileToViewHoroscope)
    }

    fun tryToViewQuotes() = withState { state ->
        onOffEvents.publish(if (state.isProfileComplete) NavToQuote else CompleteProfileToViewQuote)
    }

    /**
     * The chart opens once it can be shown; a chart that lacks the birth place or time asks to
     * complete the profile with the chart's message, and a chart with no status gets the plain
     * information (a null message).
     */
    fun navToBirthChart() = withState { state ->
        val info = state.birthChartInfo
        // The chart status takes precedence over the profile check. For example,
        // NOT_AVAILABLE_NO_TIME asks to complete the profile even when isProfileComplete is true,
        // and a null info makes the subject null, which falls to else.
        val event = when (info?.chartStatus) {
            // A matched status means info is not null here, so chartMessage is read without a null
            // check.
            ChartStatus.NOT_AVAILABLE_NO_PLACE, ChartStatus.NOT_AVAILABLE_NO_TIME ->
                CompleteProfileToViewBirthChart(info.chartMessage)
            ChartStatus.CHART_NO_CHART_STATUS_MESSAGE -> CompleteProfileToViewBirthChart(null)
            else -> if (state.isProfileComplete) NavToBirthChart else CompleteProfileToViewBirthChart(info?.chartMessage)
        }
        onOffEvents.publish(event)
    }

    /**
     * Unlike the tryTo handlers, these publish the navigation event without checking the profile.
     */
    fun navToHoroscope() = onOffEvents.publish(NavToHoroscope)

    fun navToQuote() = onOffEvents.publish(NavToQuote)

    /**
     * Hilt generates the implementation; create receives the initial state that Mavericks
     * supplies.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<NavigationMenuViewModel, NavigationMenuState> {
        override fun create(state: NavigationMenuState): NavigationMenuViewModel
    }

    /**
     * Mavericks looks up the view model factory on the companion, and the Hilt-backed factory
     * builds the view model through Factory.create.
     */
    companion object :
        MavericksViewModelFactory<NavigationMenuViewModel, NavigationMenuState> by hiltMavericksViewModelFactory()
}
