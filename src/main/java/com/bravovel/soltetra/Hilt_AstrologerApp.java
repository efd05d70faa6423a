/*
 * Base Application that builds the app-wide dependency graph and injects the AstrologerApp
 * subclass before the rest of startup runs. componentManager holds a supplier that creates each
 * module and passes it to the singleton component's constructor; generatedComponent obtains the
 * component through that manager. onCreate asks for the component, injects this instance and only
 * then calls super.onCreate, so injected fields are filled before anything after that call uses
 * them. The class is abstract and casts this to AstrologerApp, so it can only serve as that
 * subclass's parent.
 */
package com.bravovel.soltetra;

import android.app.Application;

import com.bravovel.soltetra.activesubscriptions.ActiveSubscriptionModule;
import com.bravovel.soltetra.analytics.AnalyticsModule;

import app.soltetra.android.yodhaplacesuggester.PlaceSuggestionModule;

import com.bravovel.soltetra.appcustomeraction.CustomerActionModule;
import com.bravovel.soltetra.banner.BannerModule;
import com.bravovel.soltetra.ideas.IdeasModule;
import com.bravovel.soltetra.nextactions.NextAppActionsModule;
import com.bravovel.soltetra.room.RoomModule;
import com.bravovel.soltetra.server.NetworkModule;
import com.bravovel.soltetra.server.SoltetraApiModule;
import com.bravovel.soltetra.subscriptions.paywall.PaywallModule;
import com.bravovel.soltetra.customersupport.SoltetraCustomerSupportModule;
import com.bravovel.soltetra.birthchart.BirthChartModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AstrologerApp extends Application implements GeneratedComponentManager {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    // This is the only module built with an argument: it wraps the application
                    // itself so the graph can supply the application Context.
                    ApplicationContextModule applicationContextModule = new ApplicationContextModule(Hilt_AstrologerApp.this);
                    ActiveSubscriptionModule activeSubscriptionModule = new ActiveSubscriptionModule();
                    AnalyticsModule analyticsModule = new AnalyticsModule();
                    PlaceSuggestionModule placeSuggestionModule = new PlaceSuggestionModule();
                    BannerModule bannerModule = new BannerModule();
                    BirthChartModule birthChartModule = new BirthChartModule();
                    CustomerActionModule customerActionModule = new CustomerActionModule();
                    IdeasModule ideasModule = new IdeasModule();
                    NetworkModule networkModule = new NetworkModule();
                    NextAppActionsModule nextAppActionsModule = new NextAppActionsModule();
                    PaywallModule paywallModule = new PaywallModule();
                    RoomModule roomModule = new RoomModule();
                    SoltetraApiModule soltetraApiModule = new SoltetraApiModule();
                    SoltetraCustomerSupportModule soltetraCustomerSupportModule = new SoltetraCustomerSupportModule();
                    // The arguments follow the SingletonCImpl constructor's parameter order, not
                    // the creation order above; for example, applicationContextModule comes third
                    // here although it was created first.
                    return new DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl(activeSubscriptionModule, analyticsModule,
                            applicationContextModule, placeSuggestionModule, bannerModule, birthChartModule,
                            customerActionModule, ideasModule, networkModule, nextAppActionsModule, paywallModule,
                            roomModule, soltetraApiModule, soltetraCustomerSupportModule);
                }
            });

    /**
     * Set before injection runs, so a later onCreate call never injects again, even if the first
     * injection threw.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((AstrologerApp_GeneratedInjector) generatedComponent()).injectAstrologerApp((AstrologerApp) this);
        }
        super.onCreate();
    }
}
