/*
 * Provider whose get() fetches an OnDeleteProfileHelper and hands it to a static method that only
 * checks it for null. The method returns Unit, so callers of get() receive Unit and the fetched
 * helper is not kept.
 */
package com.bravovel.soltetra.customer

import dagger.internal.Provider

internal class `DeleteProfileHelperModule_ProvideOnProfileDeleteCompleteListener$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`(
    private val deleteProfileHelperProvider: Provider<OnDeleteProfileHelper>
) : Provider<Unit> {
    override fun get(): Unit {
        `provideOnProfileDeleteCompleteListener$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
            deleteProfileHelper = deleteProfileHelperProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun `provideOnProfileDeleteCompleteListener$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
            deleteProfileHelper: OnDeleteProfileHelper
        ) {
            // A @Provides method must not yield null
            if (deleteProfileHelper == null) {
                // A null helper stops here with the standard @Provides message instead of
                // completing.
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }
    }
}
