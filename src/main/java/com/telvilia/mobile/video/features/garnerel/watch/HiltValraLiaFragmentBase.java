/*
 * Connects ValraLiaFragment to a Hilt fragment component. On attach, initInjection() wraps the
 * host context once in a fragment-bound wrapper, and inject() casts the lazily built component to
 * ValraLiaFragmentInjector and injects this fragment. getContext() and the layout inflater both
 * expose that wrapper rather than the raw context. A precondition in onAttach(Activity) rejects a
 * second attach to a different activity. Default ViewModels go through Hilt's fragment factory.
 */
package com.telvilia.mobile.video.features.garnerel.watch;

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

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltValraLiaFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Created on the first attach and never cleared here, so it stays bound to the first host
   * activity.
   */
  private ContextWrapper baseContext;

  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Keeps injection to one run even though both onAttach overloads call inject().
   */
  private boolean injected = false;

  HiltValraLiaFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Runs only once, so later calls keep the wrapper built from the first context.
   */
  private void initInjection() {
    if (this.baseContext == null) {
      this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  // Returns the injection context wrapper once the fragment has a context.
  @Override
  public Context getContext() {
    // Before attach and after detach there is no context, so null is returned rather than
    // wrapping null.
    if (super.getContext() == null) {
      return null;
    }
    initInjection();
    return baseContext;
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Fragment.onAttach(Context) calls onAttach(Activity) when hosted by an activity, so that
    // overload's check and injection run first and the calls below do nothing.
    super.onAttach(context);
    initInjection();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Inflated views get a context carrying this fragment's component, not just the activity's.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        // Rechecked under the lock so only one manager is ever built.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ValraLiaFragmentInjector injector = (ValraLiaFragmentInjector) generatedComponent();
      // Throws ClassCastException unless the runtime class is ValraLiaFragment.
      ValraLiaFragment fragment = (ValraLiaFragment) UnsafeCasts.unsafeCast(this);
      injector.injectFragment(fragment);
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // In the case of ContextWrapper we have to check the baseContext as well.
    ContextWrapper wrapper = baseContext;
    // On the first attach the wrapper is still null and the check passes; on a later attach the
    // wrapper's activity must be the same one, or IllegalStateException is thrown.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be" +
            " retained.");
    // After the check, so a first attach builds the wrapper from the new activity's context.
    initInjection();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Non-Hilt ViewModels fall through to the superclass factory.
    return DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
}
