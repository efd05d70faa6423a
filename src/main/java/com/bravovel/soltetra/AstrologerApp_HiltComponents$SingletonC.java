package com.bravovel.soltetra;

import com.airbnb.mvrx.hilt.CreateMavericksViewModelComponent;
import com.bravovel.soltetra.notification.ExponeaNotificationReceiver_GeneratedInjector;
import com.bravovel.soltetra.notification.PushDeliveryUploadWorkerDependency;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * App-wide component. It creates Mavericks view models, lets SoltetraAppGlideModule reach its
 * bindings through GlideEntryPoint, injects the app and its receivers, and exposes builders for
 * the activity-retained and service components.
 */
public abstract class AstrologerApp_HiltComponents$SingletonC implements CreateMavericksViewModelComponent, AstrologerApp_GeneratedInjector, SoltetraAppGlideModule.GlideEntryPoint, LocaleChangeReceiver_GeneratedInjector, ExponeaNotificationReceiver_GeneratedInjector, PushDeliveryUploadWorkerDependency, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
}
