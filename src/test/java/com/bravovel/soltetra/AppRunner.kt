package com.bravovel.soltetra

import javax.inject.Named
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.ShadowProvider
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * The host's part of the app's start: Robolectric's runner with the one step of Android's process start that it
 * leaves out by default. As Android does when it binds the application, the manifest's content providers (the
 * Firebase and Facebook init providers, androidx-startup) are created, in their initOrder, before Application.onCreate.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass, injector) {

    /** Robolectric's own environment with its content-provider step switched on. */
    class ProvidersFirst(
        @Named("runtimeSdk") runtimeSdk: Sdk,
        @Named("compileSdk") compileSdk: Sdk,
        shadowProviders: Array<ShadowProvider>,
        lifecyclePlugins: Array<TestEnvironmentLifecyclePlugin>,
    ) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins) {
        init {
            setInstallContentProviders(true)
        }
    }

    private companion object {
        val injector = defaultInjector()
            .bind(AndroidSandbox.TestEnvironmentSpec::class.java, AndroidSandbox.TestEnvironmentSpec(ProvidersFirst::class.java))
            .build()
    }
}
