/*
 * Adds Hilt injection to a DialogFragment base for SplashDialogFragment. generatedComponent lazily
 * builds the FragmentComponentManager with double-checked locking. Either onAttach overload wraps
 * the host context once and injects through SplashDialogFragment_GeneratedInjector on the first
 * attach only. The wrapped context is then shared by getContext, onGetLayoutInflater and the
 * Hilt-backed default ViewModel factory.
 */
package com.bravovel.soltetra.tutorial;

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

public abstract class Hilt_SplashDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Created on first initialization and kept afterwards; onAttach(Activity) checks new activities
   * against it.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Stays false until initializeComponentContext reads it from the host context.
   */
  public boolean disableGetContextFix;

  /**
   * Volatile, so a thread that skips the lock still sees a fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards against a second injection when both onAttach overloads run for one attach.
   */
  public boolean injected = false;

  public Hilt_SplashDialogFragment() {
  }

  public Hilt_SplashDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked check avoids synchronizing once the manager exists; the locked check stops two
    // threads from each creating one.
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
  public final Context getContext() {
    // On a fragment that was never attached the flag is still false, so null is returned; the
    // wrapper is never created from a null context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    // Later calls keep the first wrapper and flag even if the host context changes.
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Injection has to follow wrapper creation, because the component manager is built from this
    // fragment once it is attached.
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((SplashDialogFragment_GeneratedInjector) generatedComponent()).injectSplashDialogFragment((SplashDialogFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater receive the wrapped context, not the bare host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws if a wrapper already exists for a different activity, since the wrapper is never
    // rebuilt.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((SplashDialogFragment_GeneratedInjector) generatedComponent()).injectSplashDialogFragment((SplashDialogFragment) this);
    }
  }
}
