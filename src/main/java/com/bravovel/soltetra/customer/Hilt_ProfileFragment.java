/*
 * Base class that wires a dialog fragment into Hilt. On attach it wraps the host context once,
 * then runs the generated injector once, casting the lazily built component to
 * ProfileFragment_GeneratedInjector. getContext and onGetLayoutInflater hand out that wrapped
 * context, so code and views under this fragment resolve through the same component.
 */
package com.bravovel.soltetra.customer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ProfileFragment extends DialogFragment implements GeneratedComponentManager<Object> {

  /** The component manager for this fragment, created lazily. */
  @Nullable public volatile FragmentComponentManager componentManager;
  /**
   * Guards the one-time creation of componentManager; the volatile read outside the lock lets
   * later calls skip locking.
   */
  public final Object componentManagerLock = new Object();
  /** Whether this fragment has been injected. */
  public boolean injected = false;

  /**
   * Null until initializeComponentContext first runs; after that it is reused, not rebuilt.
   */
  @Nullable public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean disableGetContextFix;

  @Override
  @Nullable
  public final Context getContext() {
      // Without a host context this returns null, unless the fix flag was set to disabled when the
      // wrapper was built; before that the flag is false.
      if (super.getContext() == null && !disableGetContextFix) {
          return null;
      }
      initializeComponentContext();
      return componentContext;
  }

  @Override
  @NonNull
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /** Wraps the host context once so that views and dependencies see the Hilt component. */
  public final void initializeComponentContext() {
    if (componentContext == null) {
        componentContext =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, together with the wrapper, so later getContext calls use the flag captured at
      // first attach.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
      // Double-checked locking: the second null test inside the lock stops two threads from each
      // creating a manager.
      if (componentManager == null) {
          synchronized (componentManagerLock) {
              if (componentManager == null) {
                  componentManager = new FragmentComponentManager(this);
              }
          }
      }
      return componentManager.generatedComponent();
  }

  @Override
  public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper componentContext = this.componentContext;
      // A stored wrapper must point at the same activity; reattaching to a different one fails
      // here with the message below.
      Preconditions.checkState(componentContext == null
              || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! " +
          "Hilt Fragments should not be retained.");
    initializeComponentContext();
    // The flag keeps injection to a single run, since one attach can pass through both onAttach
    // overloads.
    if (!injected) {
          injected = true;
      ((ProfileFragment_GeneratedInjector) generatedComponent())
              .injectProfileFragment();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((ProfileFragment_GeneratedInjector) generatedComponent())
          .injectProfileFragment();
    }
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a component-aware wrapper, so views it inflates get that context
    // instead of the plain host.
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public Hilt_ProfileFragment() {}

  public Hilt_ProfileFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }
}
