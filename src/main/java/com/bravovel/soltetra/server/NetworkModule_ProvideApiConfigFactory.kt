/*
 * Factory method returning the module's API config, failing if the module gives null.
 */
package com.bravovel.soltetra.server

import dagger.internal.Preconditions

object NetworkModule_ProvideApiConfigFactory {
    @JvmStatic
    fun provideApiConfig(instance: NetworkModule): ApiConfig =
        Preconditions.checkNotNullFromProvides(instance.provideApiConfig())!!
}
