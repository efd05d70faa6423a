/*
 * Gives a bottom sheet dialog fragment its dependencies when it first attaches. The host context
 * is wrapped once, the fragment component is created lazily, and the MotivationMessageScreen
 * subclass is injected a single time. getContext and the layout inflater both hand out the wrapped
 * context, so views and lookups see the fragment's component. The default view model factory is
 * routed through Hilt in the same way.
 */
package com.bravovel.soltetra.freecontent.motivation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_MotivationMessageScreen extends BottomSheetDialogFragment implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Volatile so the double-checked creation in generatedComponent publishes a fully built manager
   * to other threads without taking the lock on every read.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Read once, when the wrapper is first built; while false, getContext returns null whenever
   * super.getContext() is null.
   */
  public boolean disableGetContextFix;

  public Hilt_MotivationMessageScreen() {
    super();
  }

  public Hilt_MotivationMessageScreen(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Wrapping happens only on the first call, so later attaches reuse the wrapper built for the
      // first host.
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
          super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into the wrapped context lets views inflated by this fragment reach its
    // component.
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The androidx onAttach(Context) also calls onAttach(Activity), so one attach runs both
    // overloads; only the first to reach this check injects.
    if (!injected) {
      injected = true;
      ((MotivationMessageScreen_GeneratedInjector) generatedComponent()).injectMotivationMessageScreen((MotivationMessageScreen) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // On a second attach the wrapper still belongs to the first activity, so a different activity
    // fails this check and the fragment must not be retained.
    Preconditions.checkState(componentContext == null ||
        FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((MotivationMessageScreen_GeneratedInjector) generatedComponent()).injectMotivationMessageScreen((MotivationMessageScreen) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
