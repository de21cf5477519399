/*
 * Hilt base for EpisodeSearchFragment. Attaching wraps the host context, builds a
 * FragmentComponentManager on demand and injects the fragment once through
 * EpisodeSearchFragmentInjector. getContext returns the cached wrapped context and
 * onGetLayoutInflater returns an inflater over a fresh wrapper. A reattach to a different activity
 * is rejected in onAttach(Activity).
 */
package com.telvilia.mobile.video.features.contentdetail.episode;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class EpisodeSearchFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Set from the first non-null host context and never reset, so it survives detach and reattach.
   */
  private ContextWrapper contextWrapper;

  private final Object componentLock = new Object();

  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  EpisodeSearchFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Null whenever there is no host context: before attach and after detach.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null) {
      return null;
    }
    // Lazily builds the wrapper if getContext runs before onAttach has created it.
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Fragment.onAttach(Context) also invokes onAttach(Activity) for activity hosts, so both paths
    // run injectFragment and the flag prevents double injection.
    injectFragment();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // On the first attach the wrapper is null, so the check passes. If the wrapper was built for
    // activity A and the fragment is now attached to B, findActivity yields A, which differs from
    // B, and IllegalStateException is thrown.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the superclass inflater anew, so inflated views get a context linked to this
    // fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Created once under componentLock, even if several threads call at the same time.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  // Injects dependencies into this fragment only once.
  protected void injectFragment() {
    if (!injected) {
      // Set before inject, so repeat attaches skip it. The component must implement
      // EpisodeSearchFragmentInjector and this must be an EpisodeSearchFragment, or
      // ClassCastException is thrown.
      injected = true;
      ((EpisodeSearchFragmentInjector) generatedComponent()).inject((EpisodeSearchFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
