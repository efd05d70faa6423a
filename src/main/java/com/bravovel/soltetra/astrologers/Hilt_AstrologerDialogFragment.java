/*
 * Base class for AstrologerDialogFragment that sets up Hilt injection. A FragmentComponentManager
 * is created lazily and supplies the component, which is cast to the fragment's injector to inject
 * it once on attach. The host context is wrapped once in a FragmentContextWrapper. getContext, the
 * layout inflater and the default ViewModel factory all go through that wrapper or component, so
 * views and ViewModels resolve their dependencies from it.
 */
package com.bravovel.soltetra.astrologers;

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

public abstract class Hilt_AstrologerDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean injected = false;

  public final Object componentManagerLock = new Object();

  public volatile FragmentComponentManager componentManager;

  public Hilt_AstrologerDialogFragment() {
    super();
  }

  public Hilt_AstrologerDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // The volatile field and the lock ensure that only one manager is created, even when callers
    // run on several threads. The outer check skips locking once the manager exists.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public boolean disableGetContextFix;

  @Override
  public final Context getContext() {
    // While the fragment is detached this returns null, unless the fix is disabled, in which case
    // the cached wrapper is returned instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext$1();
    return componentContext;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext$1();
    // Both onAttach overloads can run for the same attach, and this flag limits injection to the
    // first of them.
    if (!injected) {
      injected = true;
      AstrologerDialogFragment_GeneratedInjector injector = (AstrologerDialogFragment_GeneratedInjector) generatedComponent();
      AstrologerDialogFragment fragment = (AstrologerDialogFragment) this;
      injector.injectAstrologerDialogFragment(fragment);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
    // A wrapper left from an earlier attach must resolve to this same activity; otherwise the
    // state check throws.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext$1();
    if (!injected) {
      injected = true;
      AstrologerDialogFragment_GeneratedInjector injector = (AstrologerDialogFragment_GeneratedInjector) generatedComponent();
      AstrologerDialogFragment fragment = (AstrologerDialogFragment) this;
      injector.injectAstrologerDialogFragment(fragment);
    }
  }

  public final void initializeComponentContext$1() {
    // The wrapper is built once, from the first attached context, and later calls reuse it.
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over the component-aware context, so views the fragment inflates can
    // reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is wrapped, so ViewModels requested through it are created by Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
