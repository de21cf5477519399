/*
 * Fragment base that hooks into a Hilt fragment component and, on attach, injects itself as a
 * TvodWowGiftConfirmationFragment at most once per instance. The host context is wrapped once and
 * handed out by getContext. The component manager is created on first use under a lock. Layout
 * inflation and ViewModel creation are routed through the component, and a re-attach to another
 * activity is rejected.
 */
package com.telvilia.mobile.video.features.tvod;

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
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class TvodFragmentWithFragmentInjector extends BaseFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  private volatile FragmentComponentManager componentManager;

  /**
   * A private monitor, so no outside code can hold the lock used while creating the manager.
   */
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  TvodFragmentWithFragmentInjector(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Lazily wraps the host context so the fragment's component can be reached through it
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // With no host context (before attach or after detach), null is returned.
    if (super.getContext() == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // When the host has an activity, AndroidX calls onAttach(Activity) from inside this super
    // call, so injection has usually already happened by the next two lines.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // A new wrapper is made on each call, so views inflated here see a context linked to this
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {

        if (componentManager == null) {
          // Second null check inside the lock stops a thread that waited on the lock from
          // replacing the manager another thread just built.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects the fragment's dependencies only once
  protected void inject() {
    if (!injected) {
      // unsafeCast is an unchecked generic cast, while the cast to TvodWowGiftConfirmationFragment
      // is checked at run time and throws ClassCastException for any other subclass.
      injected = true;
      ((TvodWowGiftConfirmationFragmentInjector) generatedComponent()).inject(((TvodWowGiftConfirmationFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    
    // Passes on first attach, when no wrapper exists, and on re-attach only if the stored wrapper
    // resolves to this same activity.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // The manager is built on first use, and inject relies on this being callable from within
    // onAttach.
    return getComponentManager().generatedComponent();
  }
}
