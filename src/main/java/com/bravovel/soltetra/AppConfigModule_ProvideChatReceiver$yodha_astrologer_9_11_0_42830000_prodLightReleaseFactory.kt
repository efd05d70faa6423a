/*
 * Supplies AppConfigServiceImpl through Dagger's Provider interface: get() reads the Application
 * provider and hands the result to the static builder, which creates a new instance on every call.
 */
package com.bravovel.soltetra

import android.app.Application

import dagger.internal.Provider

class `AppConfigModule_ProvideChatReceiver$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`(
    private val applicationProvider: Provider<Application>,
) : Provider<AppConfigServiceImpl> {

  override fun get(): AppConfigServiceImpl {
    return provideChatReceiver(
      applicationProvider.get(),
    )
  }

  companion object {
    @JvmStatic
    internal fun provideChatReceiver(
      application: Application,
    ): AppConfigServiceImpl = AppConfigServiceImpl()
  }
}
