/*
 * Hilt injection base for RectificationProductFragment, a DialogFragment. Attaching wraps the host
 * context in a FragmentContextWrapper, lazily builds the fragment component and injects the
 * fragment's fields a single time. Afterwards getContext, the layout inflater and the default
 * ViewModel factory all go through that wrapper and component, so the fragment's own code sees
 * injected dependencies. The wrapper, the manager and the injected flag are kept across attach
 * calls.
 */
package com.bravovel.soltetra.rectification;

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

public abstract class Hilt_RectificationProductFragment extends DialogFragment
    implements GeneratedComponentManager {
  // The "componentContext" is lazily created in Hilt_RectificationProductFragment.
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Taken from the host context together with the wrapper. If set, getContext keeps returning the
   * wrapper even once the fragment has lost its host context.
   */
  public boolean disableGetContextFix;

  /**
   * volatile, so threads that skip the lock in generatedComponent still see a fully constructed
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so a second onAttach on the same instance does not inject again.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
    // Refuses to reuse a wrapper bound to a different activity. Attaching again to the same
    // activity passes.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // Works only if the component implements RectificationProductFragment_GeneratedInjector.
      RectificationProductFragment_GeneratedInjector injector = (RectificationProductFragment_GeneratedInjector) generatedComponent();
      RectificationProductFragment fragment = (RectificationProductFragment) this;
      injector.injectRectificationProductFragment(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      RectificationProductFragment_GeneratedInjector injector = (RectificationProductFragment_GeneratedInjector) generatedComponent();
      RectificationProductFragment fragment = (RectificationProductFragment) this;
      injector.injectRectificationProductFragment(fragment);
    }
  }

  public final void initializeComponentContext() {
    // Only the first host context is wrapped; the wrapper then stays for the life of the instance.
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // A detached fragment with the fix enabled reports no context, as a plain fragment would.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get the component context rather than the bare host
    // context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The manager is checked once without the lock and again inside it, so only one is ever
    // created and later calls take no lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public Hilt_RectificationProductFragment() {
  }

  public Hilt_RectificationProductFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
