/*
 * Exposes IdeasWhatToAskServiceImpl under its IdeasWhatToAskService interface: get() takes the
 * implementation from its provider and returns that same object, unwrapped.
 */
package com.bravovel.soltetra.ideas

import javax.inject.Provider

class IdeasWhatToAskModule_ProvideServiceFactory(
    private val serviceProvider: Provider<IdeasWhatToAskServiceImpl>
) : Provider<IdeasWhatToAskService> {
    override fun get(): IdeasWhatToAskService = provideService(serviceProvider.get())

    companion object {
        @JvmStatic
        fun provideService(service: IdeasWhatToAskServiceImpl): IdeasWhatToAskService =
                service
    }
}
