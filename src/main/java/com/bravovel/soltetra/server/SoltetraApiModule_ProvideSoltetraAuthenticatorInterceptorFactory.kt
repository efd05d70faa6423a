/*
 * Builds the SoltetraAuthenticator from the repository, a device metadata provider and the
 * configured base URL.
 */
package com.bravovel.soltetra.server


import dagger.internal.Provider

import okhttp3.HttpUrl.Companion.toHttpUrl

public abstract class SoltetraApiModule_ProvideSoltetraAuthenticatorInterceptorFactory : Provider<SoltetraAuthenticator>
{
  public companion object
  {
    @JvmStatic
    public fun provideSoltetraAuthenticatorInterceptor(module: SoltetraApiModule, apiRepository: ApiRepository,
        deviceMetadataProvider: javax.inject.Provider<DeviceMetadata>, apiConfig: ApiConfig):
        SoltetraAuthenticator {
      with ( module ) {
            // toHttpUrl throws IllegalArgumentException when baseUrl is not a valid http or https
            // URL, so a bad config fails here.
            return SoltetraAuthenticator(apiRepository, deviceMetadataProvider, apiConfig.baseUrl.toHttpUrl())
          }
    }
  }
}
