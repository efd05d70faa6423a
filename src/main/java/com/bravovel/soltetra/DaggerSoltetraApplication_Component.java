/*
 * Builds the application's dependency graph from one seed, the SoltetraApplication instance. From
 * that graph it serves the service helper, the notification service and a set of two lifecycle
 * observers. initialize wires the providers in dependency order: the seed feeds the service
 * helper, both feed the notification service, and both observer factories then consume that
 * service. inject fills the application's Android injector fields with dispatching injectors built
 * from empty maps. A component is only obtained through builder(), which must receive the seed
 * before build.
 */
package com.bravovel.soltetra;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import androidx.lifecycle.LifecycleObserver;

import com.bravovel.soltetra.background.SFServiceHelper;
import com.bravovel.soltetra.notification.FcmModule_FcmAppLifecycleObserverFactory;
import com.bravovel.soltetra.notification.NotificationModule_FcmAppLifecycleObserverFactory;
import com.bravovel.soltetra.notification.NotificationModule_NotificationServiceFactory;
import com.bravovel.soltetra.notification.NotificationService;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

/**
 * Component for SoltetraApplication. It exposes the service helper, the notification service and the
 * app lifecycle observers, and injects the application itself.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava",
  "cast"
})
public final class DaggerSoltetraApplication_Component implements SoltetraApplication.Component {
  // The seed is kept directly as well as wrapped in a provider, because the second observer
  // factory takes the application itself.
  private final SoltetraApplication seedInstance;

  private Provider<SoltetraApplication> seedInstanceProvider;

  // Wrapped in DoubleCheck, so the first get() creates the helper under a lock and every later
  // call returns that same instance.
  private Provider<SFServiceHelper> serviceHelperProvider;

  // Wrapped in SingleCheck, which caches the first result without locking. Concurrent first calls
  // may each build one, but later calls return the cached instance.
  private Provider<NotificationService> notificationServiceProvider;

  private DaggerSoltetraApplication_Component(SoltetraApplication seedInstanceParam) {
    this.seedInstance = seedInstanceParam;
    initialize(seedInstanceParam);

  }

  public static SoltetraApplication.Component.Builder builder() {
    return new Builder();
  }

  // Each call builds a new injector over empty maps, so no factory is registered for activities.
  // The same holds for the other four target types below.
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.<Activity>newDispatchingAndroidInjector(Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>emptyMap(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.<BroadcastReceiver>newDispatchingAndroidInjector(Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>emptyMap(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>emptyMap(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.<Service>newDispatchingAndroidInjector(Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>emptyMap(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider(
      ) {
    return DispatchingAndroidInjector_Factory.<ContentProvider>newDispatchingAndroidInjector(Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>emptyMap(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // Both observer factories receive the same cached notification service. This one needs only the
  // service, while the next one also takes the application.
  private LifecycleObserver getFcmAppLifecycleObserver() {
    return NotificationModule_FcmAppLifecycleObserverFactory.proxyFcmAppLifecycleObserver(notificationServiceProvider.get());
  }

  private LifecycleObserver getFcmAppLifecycleObserver2() {
    return FcmModule_FcmAppLifecycleObserverFactory.proxyFcmAppLifecycleObserver(seedInstance, notificationServiceProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SoltetraApplication seedInstanceParam) {
    // Order matters here: each provider must exist before the factory that captures it is created,
    // otherwise that factory would capture null.
    this.seedInstanceProvider = InstanceFactory.create(seedInstanceParam);
    this.serviceHelperProvider = DoubleCheck.provider(SoltetraApplication_Module_ServiceHelperFactory.create((Provider) seedInstanceProvider));
    this.notificationServiceProvider = SingleCheck.provider(NotificationModule_NotificationServiceFactory.create(serviceHelperProvider, (Provider) seedInstanceProvider));
  }

  @Override
  public void inject(SoltetraApplication activity) {
    injectSoltetraApplication(activity);
  }

  @Override
  public NotificationService notificationService() {
    return notificationServiceProvider.get();
  }

  @Override
  public SFServiceHelper serviceHelper() {
    return serviceHelperProvider.get();
  }

  @Override
  public Set<LifecycleObserver> appLifecycleObservers() {
    return SetBuilder.<LifecycleObserver>newSetBuilder(2).add(getFcmAppLifecycleObserver()).add(getFcmAppLifecycleObserver2()).build();
  }

  // Sets the five dispatching injectors first and calls injectSetInjected last, so the instance is
  // marked as injected only after its fields are filled.
  private SoltetraApplication injectSoltetraApplication(SoltetraApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    return instance;
  }

  private static final class Builder extends SoltetraApplication.Component.Builder {
    private SoltetraApplication seedInstance;

    @Override
    public void seedInstance(SoltetraApplication instance) {
      // Rejects null at once with a NullPointerException instead of failing later in build.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public SoltetraApplication.Component build() {
      // Throws IllegalStateException if seedInstance was never called, so a component cannot exist
      // without its application.
      Preconditions.checkBuilderRequirement(seedInstance, SoltetraApplication.class);
      return new DaggerSoltetraApplication_Component(seedInstance);
    }
  }
}
