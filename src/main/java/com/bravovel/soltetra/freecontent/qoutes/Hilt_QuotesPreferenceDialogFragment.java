/*
 * Ties a QuotesPreferenceDialogFragment to its dependency graph. On the first attach it builds a
 * context wrapper around the host, lazily obtains the fragment component and calls the preference
 * injector on the subclass. It then marks itself injected so that later attaches skip that step.
 * getContext and the inflater both return wrapper contexts, and the view model factory is routed
 * through Hilt's fragment factory.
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

public abstract class Hilt_QuotesPreferenceDialogFragment extends DialogFragment implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Null until generatedComponent is first called; volatile so a thread that sees it non-null also
   * sees it fully built.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Left false until initializeComponentContext runs, so getContext returns null before the first
   * attach.
   */
  public boolean disableGetContextFix;

  public Hilt_QuotesPreferenceDialogFragment() {
    super();
  }

  public Hilt_QuotesPreferenceDialogFragment(int contentLayoutId) {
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
      // Both fields are set only on this first run, and the flag is read from the same host
      // context that the wrapper wraps.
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
    // The base inflater is cloned rather than changed, so only this fragment's inflations use the
    // wrapped context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The first of the two overloads to run injects; the other sees the flag set and does nothing.
    if (!injected) {
      injected = true;
      QuotesPreferenceDialogFragment_GeneratedInjector injector = (QuotesPreferenceDialogFragment_GeneratedInjector) generatedComponent();
      QuotesPreferenceDialogFragment fragment = (QuotesPreferenceDialogFragment) this;
      injector.injectQuotesPreferenceDialogFragment(fragment);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching to a different activity fails here with the quoted message, because the wrapper
    // built on the first attach still points to the old activity.
    Preconditions.checkState(componentContext == null ||
        FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      QuotesPreferenceDialogFragment_GeneratedInjector injector = (QuotesPreferenceDialogFragment_GeneratedInjector) generatedComponent();
      QuotesPreferenceDialogFragment fragment = (QuotesPreferenceDialogFragment) this;
      injector.injectQuotesPreferenceDialogFragment(fragment);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base factory is passed in as a fallback, so view models that Hilt does not inject are
    // still created.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
