/*
 * Base for PromotionFragment that sets up Hilt injection. On attach it wraps the host context so
 * lookups go through this fragment's component, then injects the fragment once. getContext and the
 * layout inflater both expose the wrapped context, and the component manager is built lazily under
 * a lock. Reattaching to a different activity fails a state check.
 */
package com.telvilia.mobile.video.features.promotion;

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

public abstract class PromotionFragmentBase extends BaseFragment
    implements GeneratedComponentManager<Object> {
  /**
   * Wrapper around the host context, created on first need and reused until replaced.
   */
  private ContextWrapper componentContext;

  private final Object componentLock = new Object();

  private volatile FragmentComponentManager componentManager;

  PromotionFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    if (componentContext == null) {
      // Built once; later calls keep the existing wrapper.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null whenever there is no host context: before attach and while detached.
    if (super.getContext() == null) {
      return null;
    }
    // Creates the wrapper on first use if attach has not done so.
    initContext();
    return componentContext;
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    // Both onAttach overloads call inject; the injected flag makes the second call a no-op.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
    // Views inflated for this fragment receive a context wrapped with this fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Double-checked with the volatile field, so only one manager is ever stored.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Set before injecting, so repeated attach calls do not inject again.
   */
  private boolean injected = false;

  protected void inject() {
    if (!injected) {
      injected = true;
      ((PromotionFragmentInjector) generatedComponent()).injectPromotionFragment((PromotionFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes when no wrapper exists yet or the wrapper resolves to the same activity; attaching to
    // a different activity throws with this message.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  /**
   * The fragment variant getFragmentFactory is used here, not the activity variant
   * getActivityFactory. A new factory is built on every call.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories
        .getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory());
  }
}
