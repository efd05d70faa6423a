/*
 * Singleton-component module that supplies who the customer is and starts the sending-status
 * collector as a side effect of building an OnActivityCreateInitializer. The info provider reads
 * the profile id, the short device id and the support address on each access and caches nothing.
 * The initializer returned has no body of its own. Putting it in the set is what runs the launch
 * when that set is first built.
 */
package com.bravovel.soltetra.customersupport

import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.OnActivityCreateInitializer
import com.bravovel.soltetra.R
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.customer.CustomerProfileService
import com.bravovel.soltetra.device.DeviceRepo
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import splitties.init.appCtx

/**
 * The app's side of customer support: who the customer is (profile id, short device id), the
 * address the request goes to, and the "sending" status shown while a request is sent.
 */
@InstallIn(SingletonComponent::class)
@Module
class SoltetraCustomerSupportModule {

    /**
     * This is unscoped, so a new provider is made per injection. That is fine because it holds
     * only the two services.
     */
    @Provides
    fun provideCustomerSupportInfoProvider(
        customerProfileService: CustomerProfileService,
        deviceRepo: DeviceRepo,
    ): CustomerSupportInfoProvider =
        `SoltetraCustomerSupportModule$provideCustomerSupportInfoProvider$1`(customerProfileService, deviceRepo)

    @Provides
    @Singleton
    @IntoSet
    fun customerSupportStatusUpdater(
        service: CustomerSupportService,
        statusManager: VisualStatusManager<AstrologerVisualStatus>,
        appScope: AppScope,
    ): OnActivityCreateInitializer {
        // The collection runs for as long as appScope lives. It is started before the empty
        // initializer is returned.
        appScope.launch(block = `SoltetraCustomerSupportModule$customerSupportStatusUpdater$1$1`(service, statusManager, null) as suspend CoroutineScope.() -> Unit)
        return `SoltetraCustomerSupportModule$customerSupportStatusUpdater$1`()
    }
}

internal class `SoltetraCustomerSupportModule$provideCustomerSupportInfoProvider$1`(
    private val customerProfileService: CustomerProfileService,
    private val deviceRepo: DeviceRepo,
) : CustomerSupportInfoProvider {
    /**
     * The id is taken from the profile service's current profile, and a null id is passed through
     * as null.
     */
    override suspend fun getUserId(): Long? = customerProfileService.get().customerId

    /**
     * The device id is read on every access, so it reflects the repository's current metadata.
     */
    override val deviceId: String
        get() = deviceRepo.getShortDeviceMetadata().id

    /**
     * The address is read from resources on every access, through the app context.
     */
    override val sendToEmail: String
        get() = appCtx.getString(R.string.customer_support_email)
}

internal class `SoltetraCustomerSupportModule$customerSupportStatusUpdater$1` : OnActivityCreateInitializer

/**
 * Shows SENDING in the visual status while a support request is being sent.
 */
internal class `SoltetraCustomerSupportModule$customerSupportStatusUpdater$1$1`(
    private val service: CustomerSupportService,
    private val statusManager: VisualStatusManager<AstrologerVisualStatus>,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect does not return while the flow is active. Each emission switches SENDING on or
        // off, and a repeated value repeats the call.
        service.isSendingFlow.collect { isSending ->
            if (isSending) {
                statusManager.activate(AstrologerVisualStatus.SENDING)
            } else {
                statusManager.deactivate(AstrologerVisualStatus.SENDING)
            }
        }
    }
}
