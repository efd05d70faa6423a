/*
 * Builds a ShortcutsCreator from the app scope and config source, passed in that order, with a
 * fixed false as the third argument.
 */
package com.bravovel.soltetra

import com.bravovel.soltetra.core.AppScope

import javax.inject.Provider

abstract class ApplicationModule_ProvideShortcutsCreatorFactory : Provider<ShortcutsCreator> {

        companion object {
            @JvmStatic
            fun provideShortcutsCreator(appConfigSource: AppConfigSource, appScope: AppScope): ShortcutsCreator =
                ShortcutsCreator(appScope, appConfigSource, false)
        }
    }
