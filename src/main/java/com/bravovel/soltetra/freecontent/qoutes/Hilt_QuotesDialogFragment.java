/*
 * Injects dependencies into a QuotesDialogFragment when it first attaches. The host context is
 * wrapped once, and the fragment component is created lazily under a lock. The injector cast from
 * that component then fills in the subclass. getContext, the layout inflater and the default view
 * model factory all go through Hilt, so views and view models are tied to the same component.
 */
package com.bravovel.soltetra.freecontent.qoutes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_QuotesDialogFragment extends DialogFragment implements GeneratedComponentManager {
  /**
   * Built from the host context on first use and kept for the fragment's life, including later
   * attaches.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards against a second injection, since one attach runs both onAttach overloads.
   */
  public boolean injected = false;

  public boolean disableGetContextFix;

  public Hilt_QuotesDialogFragment() {
    super();
  }

  public Hilt_QuotesDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the unlocked read skips the lock once the manager exists, and the
    // second read stops two threads from each creating one.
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
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(
          super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before the first attach, and after detaching unless the fix is disabled, this returns null
    // rather than a wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // The component is cast to the injector interface; the subclass must be a
      // QuotesDialogFragment, or the cast on the next line fails.
      QuotesDialogFragment_GeneratedInjector injector = (QuotesDialogFragment_GeneratedInjector) generatedComponent();
      QuotesDialogFragment fragment = (QuotesDialogFragment) this;
      injector.injectQuotesDialogFragment(fragment);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach, while no wrapper exists; later, the host activity must be the
    // one the wrapper was made for.
    Preconditions.checkState(componentContext == null ||
        FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      QuotesDialogFragment_GeneratedInjector injector = (QuotesDialogFragment_GeneratedInjector) generatedComponent();
      QuotesDialogFragment fragment = (QuotesDialogFragment) this;
      injector.injectQuotesDialogFragment(fragment);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
