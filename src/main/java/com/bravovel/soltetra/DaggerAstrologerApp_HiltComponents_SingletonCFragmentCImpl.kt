/*
 * Fills injected fields of fragments and screens, taking every value from the singleton component
 * reached through singletonCImpl. Most inject methods have empty bodies and set nothing. Only the
 * deep-link paywall dialog, the chat fragment, the ideas fragment, the motivation screen and the
 * disclose-answer screen receive values. Each inject call makes fresh get() calls, so a target
 * receives whatever the singleton providers return at that moment. Creating the view-model factory
 * is not done here but handed to the owning activity component.
 */
package com.bravovel.soltetra

import com.bravovel.soltetra.chat.discloseanswer.DiscloseAnswerScreen
import com.bravovel.soltetra.donation.tip.AstrologerTipScreen
import com.bravovel.soltetra.freecontent.motivation.MotivationMessageScreen
import com.bravovel.soltetra.chat.ChatFragment
import com.bravovel.soltetra.preferences.UserPreferencesDialogFragment
import com.bravovel.soltetra.subscriptions.paywall.PaywallShortScreen
import com.bravovel.soltetra.terms.TermsDialogFragment
import com.bravovel.soltetra.tutorial.SplashDialogFragment
import com.bravovel.soltetra.vedic.WhyVedicDialogFragment
import com.bravovel.soltetra.deeplink.DeepLinkPaywallDialogFragment
import com.bravovel.soltetra.ideas.IdeasWhatToAskFragment
import com.bravovel.soltetra.subscriptions.paywall.PaywallDefaultSecondaryDialogFragment
import com.bravovel.soltetra.subscriptions.SubscriptionService
import com.bravovel.soltetra.subscriptions.paywall.BasePaywallMemberShipScreen
import com.bravovel.soltetra.subscriptions.paywall.PaywallTodayTomorrow1WithTrialScreen
import com.bravovel.soltetra.rectification.RectificationFormDialog
import com.bravovel.soltetra.rectification.RectificationProductFragment
import com.bravovel.soltetra.questionpacks.QuestionPackFragment
import com.bravovel.soltetra.astrologers.AstrologerDialogFragment
import com.bravovel.soltetra.customersupport.CustomerSupportFragment
import com.bravovel.soltetra.web2app.RecoverCodeByEmailScreen
import com.bravovel.soltetra.web2app.RestoreScreen
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeDialogFragment
import com.bravovel.soltetra.freecontent.qoutes.QuotesPreferenceDialogFragment
import com.bravovel.soltetra.freecontent.qoutes.QuotesDialogFragment
import com.bravovel.soltetra.subscriptions.SubscriptionDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

internal class `DaggerAstrologerApp_HiltComponents_SingletonC$FragmentCImpl`(
    singletonCImpl: DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl,
    activityRetainedCImpl: `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityRetainedCImpl`,
    activityCImpl: `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityCImpl`
) : `AstrologerApp_HiltComponents$FragmentC`() {
    @JvmField val singletonCImpl: DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl
    /**
     * Held only to pass view-model factory creation on to the activity component.
     */
    @JvmField val activityCImpl: `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityCImpl`
    /**
     * Delegates to the activity component, which builds a new factory on every call with an empty
     * key map.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
        return activityCImpl.getHiltInternalFactoryFactory()
    }

    /**
     * These overrides satisfy the parent class's declarations, and calling them sets nothing on
     * the target.
     */
    override fun injectNavigationMenuView(navigationMenuView: NavigationMenuView) {}
    override fun injectAstrologerDialogFragment(astrologerDialogFragment: AstrologerDialogFragment) {}
    /**
     * Six fields are set from singleton providers in this order. The subscription service value is
     * cast, so a provider returning another type throws ClassCastException before
     * questionPackService and perQuestionProductService are set, leaving the dialog partly filled.
     */
    override fun injectDeepLinkPaywallDialogFragment(deepLinkPaywallDialogFragment: DeepLinkPaywallDialogFragment) {
        deepLinkPaywallDialogFragment.paywallOpener = singletonCImpl.providePaywallOpenerProvider.get()
        deepLinkPaywallDialogFragment.paywallService = singletonCImpl.providePaywallServiceProvider.get()
        // This AppConfigSource comes from the same provider the activity component uses for its
        // birth-chart and free-content destination listeners.
        deepLinkPaywallDialogFragment.appConfigSource = singletonCImpl.`provideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
        deepLinkPaywallDialogFragment.subscriptionService = singletonCImpl.`provideQuoteService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider2`.get() as SubscriptionService
        deepLinkPaywallDialogFragment.questionPackService = singletonCImpl.`provideQuestionPackService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
        deepLinkPaywallDialogFragment.perQuestionProductService = singletonCImpl.`providePerQuestionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseProvider`.get()
    }

    override fun injectChatFragment(chatFragment: ChatFragment) {
        chatFragment.inputFieldState = singletonCImpl.provideInputFieldStateProvider.get()
    }

    override fun injectIdeasWhatToAskFragment(ideasWhatToAskFragment: IdeasWhatToAskFragment) {
        ideasWhatToAskFragment.config = singletonCImpl.provideWhatToAskConfigProvider.get()
    }

    override fun injectMotivationMessageScreen(motivationMessageScreen: MotivationMessageScreen) {
        // Uses the same provider as DiscloseAnswerScreen, so both screens take their paywall
        // action from one source.
        motivationMessageScreen.showPaywallAppAction = singletonCImpl.provideShowPaywallAppActionProvider.get()
    }

    override fun injectQuestionPackFragment(questionPackFragment: QuestionPackFragment) {}
    override fun injectPaywallDefaultSecondaryDialogFragment(paywallDefaultSecondaryDialogFragment: PaywallDefaultSecondaryDialogFragment) {}
    override fun injectSubscriptionDialogFragment(subscriptionDialogFragment: SubscriptionDialogFragment) {}
    override fun injectRestoreScreen(restoreScreen: RestoreScreen) {}
    override fun injectCustomerSupportFragment(customerSupportFragment: CustomerSupportFragment) {}
    override fun injectWhyVedicDialogFragment(whyVedicDialogFragment: WhyVedicDialogFragment) {}
    override fun injectRecoverCodeByEmailScreen(recoverCodeByEmailScreen: RecoverCodeByEmailScreen) {}
    override fun injectTermsDialogFragment(termsDialogFragment: TermsDialogFragment) {}
    override fun injectUserPreferencesDialogFragment(userPreferencesDialogFragment: UserPreferencesDialogFragment) {}
    override fun injectAstrologerTipScreen(astrologerTipScreen: AstrologerTipScreen) {}
    override fun injectPaywallShortScreen(paywallShortScreen: PaywallShortScreen) {}
    override fun injectHoroscopeDialogFragment(horoscopeDialogFragment: HoroscopeDialogFragment) {}
    override fun injectDiscloseAnswerScreen(discloseAnswerScreen: DiscloseAnswerScreen) {
        discloseAnswerScreen.showPaywallAppAction = singletonCImpl.provideShowPaywallAppActionProvider.get()
    }
    override fun injectQuotesDialogFragment(quotesDialogFragment: QuotesDialogFragment) {}
    override fun injectQuotesPreferenceDialogFragment(quotesPreferenceDialogFragment: QuotesPreferenceDialogFragment) {}
    override fun injectRectificationFormDialog(rectificationFormDialog: RectificationFormDialog) {}
    override fun injectRectificationProductFragment(rectificationProductFragment: RectificationProductFragment) {}
    override fun injectSplashDialogFragment(splashDialogFragment: SplashDialogFragment) {}
    override fun injectBasePaywallMemberShipScreen(basePaywallMemberShipScreen: BasePaywallMemberShipScreen) {}
    override fun injectPaywallTodayTomorrow1WithTrialScreen(paywallTodayTomorrow1WithTrialScreen: PaywallTodayTomorrow1WithTrialScreen) {}
    /**
     * Takes no argument, so it has no target to fill and does nothing.
     */
    override fun injectProfileFragment() {}

    init {
        this.singletonCImpl = singletonCImpl
        this.activityCImpl = activityCImpl
    }
}
