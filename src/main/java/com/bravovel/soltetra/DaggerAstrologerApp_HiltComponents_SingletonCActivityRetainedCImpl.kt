/*
 * Holds the activity-retained component. It hands out activity builders bound to itself and the
 * singleton component, and exposes one ActivityRetainedLifecycle. The lifecycle comes from a
 * SwitchingProvider wrapped in DoubleCheck, so the first getActivityRetainedLifecycle() call
 * creates a RetainedLifecycleImpl and later calls return that same object.
 */
package com.bravovel.soltetra

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.internal.DoubleCheck
import dagger.internal.Provider

internal class `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityRetainedCImpl`(
    singletonCImpl: DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl
) : `AstrologerApp_HiltComponents$ActivityRetainedC`() {
    @JvmField val singletonCImpl: DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl
    @JvmField val activityRetainedCImpl: `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityRetainedCImpl` = this
    @JvmField val provideActivityRetainedLifecycleProvider: Provider<ActivityRetainedLifecycle>

    override fun activityComponentBuilder(): `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityCBuilder` {
        return `DaggerAstrologerApp_HiltComponents_SingletonC$ActivityCBuilder`(singletonCImpl, activityRetainedCImpl)
    }

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle {
        return provideActivityRetainedLifecycleProvider.get()
    }

    class SwitchingProvider<T> : Provider<T> {
        override fun get(): T {
            // Creates a new RetainedLifecycleImpl on every call; only the DoubleCheck wrapper in
            // init makes it a single instance.
            return RetainedLifecycleImpl() as T
        }
    }

    init {
        this.singletonCImpl = singletonCImpl
        provideActivityRetainedLifecycleProvider = DoubleCheck.provider(SwitchingProvider<ActivityRetainedLifecycle>())
    }
}
