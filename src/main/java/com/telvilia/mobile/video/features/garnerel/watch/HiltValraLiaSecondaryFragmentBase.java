/*
 * Connects ValraLiaSettingsFragment to a Hilt fragment component through
 * ValraLiaSecondaryFragmentInjector. When the fragment attaches, initInjection() builds a
 * fragment-bound context wrapper once, and inject() injects the fragment from the lazily created
 * component. getContext() and onGetLayoutInflater() hand out wrapped contexts so lookups see this
 * fragment's component. onAttach(Activity) rejects a second attach whose activity differs from the
 * wrapper's. ViewModels use Hilt's fragment factory as the default.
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

public abstract class HiltValraLiaSecondaryFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Built on first attach and kept for the instance's lifetime, tying the fragment to its first
   * activity.
   */
  private ContextWrapper baseContext;

  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Both onAttach overloads call inject(); this flag lets only the first one inject.
   */
  private boolean injected = false;

  HiltValraLiaSecondaryFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Later calls reuse the first wrapper instead of wrapping a newer context.
   */
  private void initInjection() {
    if (this.baseContext == null) {
      this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  // Returns the injection context wrapper once the fragment has a context.
  @Override
  public Context getContext() {
    // Returns null before attach and after detach, instead of wrapping a null context.
    if (super.getContext() == null) {
      return null;
    }
    initInjection();
    return baseContext;
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // super.onAttach(Context) calls onAttach(Activity) for an activity host, so injection already
    // happened there and these calls are no-ops.
    super.onAttach(context);
    initInjection();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wraps the inflater's context so inflated views also reach this fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          // The second null check under the lock prevents building two managers.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // The component must implement ValraLiaSecondaryFragmentInjector, or ClassCastException is
      // thrown.
      ValraLiaSecondaryFragmentInjector injector = (ValraLiaSecondaryFragmentInjector) generatedComponent();
      // The concrete class must be ValraLiaSettingsFragment or this cast fails.
      ValraLiaSettingsFragment fragment = (ValraLiaSettingsFragment) UnsafeCasts.unsafeCast(this);
      injector.injectSecondaryFragment(fragment);
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // In the case of ContextWrapper we have to check the baseContext as well.
    ContextWrapper wrapper = baseContext;
    // Passes on first attach, when no wrapper exists; otherwise the stored wrapper must resolve to
    // this same activity, else IllegalStateException.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be" +
            " retained.");
    // Runs after the check so the wrapper is built from the current host's context.
    initInjection();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels Hilt does not know go to the superclass factory.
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
