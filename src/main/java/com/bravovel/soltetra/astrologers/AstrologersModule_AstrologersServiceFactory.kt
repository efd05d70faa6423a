/*
 * Builds an AstrologerServiceImpl from six providers: a DAO, the API client, a network-status
 * flow, the app scope, the device repo and a language-change flow. get() resolves each provider in
 * turn and passes the values to the static builder. The builder calls the constructor directly,
 * with no checks.
 */
package com.bravovel.soltetra.astrologers

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.device.DeviceRepo
import com.bravovel.soltetra.server.SoltetraApi

import javax.inject.Provider

import kotlinx.coroutines.flow.Flow

internal class `AstrologersModule_AstrologersService$yodha_astrologer_9_1_6_41760000_prodLightReleaseFactory`(
    private val astrologerDao: Provider<AstrologerDao>,
    private val soltetraApi: Provider<SoltetraApi>,
    private val networkStatus: Provider<Flow<Any>>,
    private val appScope: Provider<AppScope>,
    private val deviceRepo: Provider<DeviceRepo>,
    private val languageChangeFlow: Provider<Flow<Any>>
) : Provider<AstrologerServiceImpl> {
  /**
   * networkStatus and languageChangeFlow share the type Flow<Any>, so only their position tells
   * them apart. Swapping them here or in the constructor call would still compile.
   */
  override fun get(): AstrologerServiceImpl = astrologersService(astrologerDao.get(), soltetraApi.get(),
      networkStatus.get(), appScope.get(), deviceRepo.get(), languageChangeFlow.get())

  companion object {
    @JvmStatic
    internal fun astrologersService(
      astrologerDao: AstrologerDao,
      soltetraApi: SoltetraApi,
      networkStatus: Flow<Any>,
      appScope: AppScope,
      deviceRepo: DeviceRepo,
      languageChangeFlow: Flow<Any>
    ): AstrologerServiceImpl =
        AstrologerServiceImpl(astrologerDao, soltetraApi, networkStatus, appScope, deviceRepo,
        languageChangeFlow)
  }
}
