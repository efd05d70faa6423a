/*
 * Supplies AppScope to Dagger: get() delegates to the static method, which builds a new AppScope
 * on every call.
 */
package com.bravovel.soltetra;

import com.bravovel.soltetra.core.AppScope;

import dagger.internal.Provider;

public final class ApplicationModule_ApplicationCoroutineScopeFactory implements Provider<AppScope> {
    @Override
    public AppScope get() {
        return applicationCoroutineScope();
    }

    public static AppScope applicationCoroutineScope() {
        return new AppScope();
    }
}
