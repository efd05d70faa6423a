/*
 * Hilt service-level component that also injects FcmListeningService through the generated
 * injector interface it extends.
 */
package com.bravovel.soltetra;

import com.bravovel.soltetra.notification.fcm.FcmListeningService_GeneratedInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AstrologerApp_HiltComponents$ServiceC implements ServiceComponent, FcmListeningService_GeneratedInjector, GeneratedComponent {
}
