package com.bravovel.soltetra.chat.perquestionproduct

import com.bravovel.soltetra.server.ChangesListener
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * The per-question product service in the changes-listener set: the one
 * PerQuestionProductServiceImpl receives the server's product changes.
 */
class PerQuestionModule_ProvideChangeListenerFactory(
    private val perQuestionServiceProvider: Provider<PerQuestionProductService>,
) : Provider<ChangesListener> {
    override fun get(): ChangesListener = provideChangeListener(perQuestionServiceProvider.get())

    companion object {
        @JvmStatic
        fun provideChangeListener(perQuestionService: PerQuestionProductService): ChangesListener =
            Preconditions.checkNotNullFromProvides(perQuestionService as ChangesListener)
    }
}
