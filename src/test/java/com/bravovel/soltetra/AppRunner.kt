package com.bravovel.soltetra

import android.app.Instrumentation
import android.app.QueuedWork
import javax.inject.Named
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.ShadowProvider
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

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

        /**
         * The host has no Google Play services: as on a device without them, a bind to their advertising-id service
         * finds none (Robolectric would take it and never connect: the Facebook SDK's threads waited on it for good).
         */
        override fun pickInstrumentation(): Instrumentation = super.pickInstrumentation().also {
            ReflectionHelpers.callInstanceMethod<Any>(Shadow.extract(it), "declareActionUnbindable",
                ClassParameter.from(String::class.java, "com.google.android.gms.ads.identifier.service.START"))
        }

        /**
         * Robolectric's reset empties QueuedWork's lists without QueuedWork's lock while threads of the finished test's
         * app may still apply preferences: interleaved, the lists broke (a write lost, every later apply waiting for it
         * for good). The reset holds that lock, as QueuedWork's own code does.
         */
        override fun resetState() =
            synchronized(ReflectionHelpers.getStaticField<Any>(QueuedWork::class.java, "sLock")) { super.resetState() }
    }

    private companion object {
        val injector = defaultInjector()
            .bind(AndroidSandbox.TestEnvironmentSpec::class.java, AndroidSandbox.TestEnvironmentSpec(ProvidersFirst::class.java))
            .build()
    }
}
