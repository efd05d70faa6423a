package com.bravovel.soltetra;

import com.bravovel.soltetra.astrologers.AstrologerDialogFragment_GeneratedInjector;
import com.bravovel.soltetra.customersupport.CustomerSupportFragment_GeneratedInjector;
import com.bravovel.soltetra.deeplink.DeepLinkPaywallDialogFragment_GeneratedInjector;
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeDialogFragment_GeneratedInjector;
import com.bravovel.soltetra.ideas.IdeasWhatToAskFragment_GeneratedInjector;
import com.bravovel.soltetra.preferences.UserPreferencesDialogFragment_GeneratedInjector;
import com.bravovel.soltetra.questionpacks.QuestionPackFragment_GeneratedInjector;
import com.bravovel.soltetra.subscriptions.paywall.PaywallDefaultSecondaryDialogFragment_GeneratedInjector;
import com.bravovel.soltetra.subscriptions.SubscriptionDialogFragment_GeneratedInjector;
import com.bravovel.soltetra.subscriptions.paywall.BasePaywallMemberShipScreen_GeneratedInjector;
import com.bravovel.soltetra.subscriptions.paywall.PaywallTodayTomorrow1WithTrialScreen_GeneratedInjector;
import com.bravovel.soltetra.terms.TermsDialogFragment_GeneratedInjector;
import com.bravovel.soltetra.tutorial.SplashDialogFragment_GeneratedInjector;
import com.bravovel.soltetra.vedic.WhyVedicDialogFragment_GeneratedInjector;
import com.bravovel.soltetra.web2app.RecoverCodeByEmailScreen_GeneratedInjector;
import com.bravovel.soltetra.web2app.RestoreScreen_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment-level component. Every fragment or screen injected here needs its injector interface in
 * this list; a screen left out cannot be injected from this component, because injection goes
 * through these interfaces. The body stays empty because all the members come from the implemented
 * interfaces. FragmentEntryPoint supplies the view-model factory to these fragments.
 * NavigationMenuView_GeneratedInjector needs no import because it is in this package. When adding
 * a new injectable screen, add its injector interface here too.
 */
public abstract class AstrologerApp_HiltComponents$FragmentC implements FragmentComponent, AstrologerDialogFragment_GeneratedInjector, CustomerSupportFragment_GeneratedInjector, DeepLinkPaywallDialogFragment_GeneratedInjector, HoroscopeDialogFragment_GeneratedInjector, IdeasWhatToAskFragment_GeneratedInjector, UserPreferencesDialogFragment_GeneratedInjector, QuestionPackFragment_GeneratedInjector, PaywallDefaultSecondaryDialogFragment_GeneratedInjector, SubscriptionDialogFragment_GeneratedInjector, TermsDialogFragment_GeneratedInjector, SplashDialogFragment_GeneratedInjector, WhyVedicDialogFragment_GeneratedInjector, RecoverCodeByEmailScreen_GeneratedInjector, RestoreScreen_GeneratedInjector, BasePaywallMemberShipScreen_GeneratedInjector, PaywallTodayTomorrow1WithTrialScreen_GeneratedInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
