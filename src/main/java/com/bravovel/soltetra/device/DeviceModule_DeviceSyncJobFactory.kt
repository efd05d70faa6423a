/*
 * Builds the handler that runs next app actions and hands it out as a LifecycleObserver. Its get()
 * pulls an app scope, a next-action service and a paywall action from their providers and passes
 * them to the static method, which does the construction.
 */
package com.bravovel.soltetra.device

import androidx.lifecycle.LifecycleObserver

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.nextactions.NextAppActionHandlerImpl
import com.bravovel.soltetra.nextactions.NextAppActionService
import com.bravovel.soltetra.nextactions.NextAppActionsModule
import com.bravovel.soltetra.nextactions.ShowPaywallAppAction

import javax.inject.Provider

class DeviceModule_DeviceSyncJobFactory(
    private val `module`: NextAppActionsModule,
    private val appScopeProvider: Provider<AppScope>,
    private val nextAppActionServiceProvider: Provider<NextAppActionService>,
    private val paywallAppActionProvider: Provider<ShowPaywallAppAction>,
) : Provider<LifecycleObserver> {
  /**
   * Each call asks every provider again and builds a new NextAppActionHandlerImpl, so two calls
   * give two handlers. The module is passed along but the shown construction does not read it.
   */
  override fun get(): LifecycleObserver = provideNextAppActionHandler(
      module, appScopeProvider.get(), nextAppActionServiceProvider.get(),
      paywallAppActionProvider.get())

  companion object {
    // JvmStatic lets Java code call this as a static method on the class without going through a
    // companion instance.
    @JvmStatic
    fun provideNextAppActionHandler(
      `module`: NextAppActionsModule,
      appScope: AppScope,
      nextAppActionService: NextAppActionService,
      paywallAppAction: ShowPaywallAppAction,
    ): LifecycleObserver = NextAppActionHandlerImpl(appScope, nextAppActionService, paywallAppAction)
  }
}
