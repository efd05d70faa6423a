package com.bravovel.soltetra.server

import com.bravovel.soltetra.DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl

import dagger.internal.Provider

import okhttp3.HttpUrl.Companion.toHttpUrl

public abstract class SoltetraApiModule_ProvideSoltetraAuthenticatorInterceptorFactory : Provider<SoltetraAuthenticator>
{
  public companion object
  {
    @JvmStatic
    public fun provideSoltetraAuthenticatorInterceptor(module: SoltetraApiModule, apiRepository: ApiRepository,
        deviceMetadataProvider: SingletonCImpl.SwitchingProvider<*>, apiConfig: ApiConfig):
        SoltetraAuthenticator {
      with ( module ) {
            // toHttpUrl throws IllegalArgumentException when baseUrl is not a valid http or https
            // URL, so misconfiguration fails here.
            return SoltetraAuthenticator(apiRepository, deviceMetadataProvider, apiConfig.baseUrl.toHttpUrl())
          }
    }
  }
}
