/*
 * Hilt base for RecoverCodeByEmailScreen that injects the subclass when it first attaches and
 * hands out a context wrapped around the fragment's component. The wrapper and the component are
 * each built once and then cached, so getContext, inflation and ViewModel creation all share them
 * for the fragment's lifetime.
 */
package com.bravovel.soltetra.web2app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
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

public abstract class Hilt_RecoverCodeByEmailScreen extends DialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Read without the lock first, then checked again inside it, so concurrent callers build at most
   * one FragmentComponentManager; volatile makes that publication visible across threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so the second onAttach overload, which runs on the same attach,
   * skips injection.
   */
  public boolean injected = false;

  public Hilt_RecoverCodeByEmailScreen() {
    super();
  }

  public Hilt_RecoverCodeByEmailScreen(int contentLayoutId) {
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

  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  @Override
  public final Context getContext() {
    // Returns null while the fragment is not attached, unless the flag is set; in that case the
    // cached wrapper is handed back instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory, so ViewModels requested from this fragment can receive
    // Hilt-provided dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read only here, alongside the first wrapper, and never refreshed.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // True on the first attach, or when the cached wrapper resolves to the same activity;
    // otherwise checkState throws, since the wrapper and component stay bound to the first host.
    boolean isMatchingParentContext = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
    Preconditions.checkState(isMatchingParentContext, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((RecoverCodeByEmailScreen_GeneratedInjector) generatedComponent()).injectRecoverCodeByEmailScreen((RecoverCodeByEmailScreen) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    // super.onAttach(context) already routes through onAttach(Activity) when an activity is the
    // host, so on most attaches the lines below find the work done.
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((RecoverCodeByEmailScreen_GeneratedInjector) generatedComponent()).injectRecoverCodeByEmailScreen((RecoverCodeByEmailScreen) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper tied to this fragment, so Hilt views inflated here can
    // find the component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
