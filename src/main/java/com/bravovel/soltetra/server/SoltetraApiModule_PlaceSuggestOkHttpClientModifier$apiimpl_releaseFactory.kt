/*
 * Delegates to SoltetraApiModule for the place-suggest OkHttp client modifier built from the given
 * ApiConfig.
 */
package com.bravovel.soltetra.server

import javax.inject.Provider

/**
 * The return type is inferred, so it follows whatever the module method declares.
 */
abstract class `SoltetraApiModule_PlaceSuggestOkHttpClientModifier$apiimpl_releaseFactory` : Provider<Any> {
    companion object {
        // Internal visibility gives the JVM name placeSuggestOkHttpClientModifier$apiimpl_release.
        @JvmStatic
        internal fun placeSuggestOkHttpClientModifier(
            module: SoltetraApiModule,
            config: ApiConfig,
        ) = module.placeSuggestOkHttpClientModifier(config)
    }
}
