/*
 * Base fragment that connects itself to a Hilt-generated component. On attach, it wraps its
 * context through FragmentComponentManager and then injects itself once, through the component
 * cast to FragmentInjector. The component manager is built lazily under a private lock and backs
 * generatedComponent(). getContext, the layout inflater and the default ViewModel factory all go
 * through that wrapper or Hilt's factory helper. Both onAttach overloads run the same steps in the
 * same order: wrap, then inject.
 */
package app.di;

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

public abstract class HiltInjectableFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * Volatile, so the unlocked first check in getComponentManager sees a fully built manager
   * published by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Set before the injector runs and never cleared, so later attaches of the same instance skip
   * injection.
   */
  private boolean injected = false;

  HiltInjectableFragment(int resId) {
    super(resId);
  }

  /**
   * The wrapper is created once and then kept, even across detach. onAttach(Activity) therefore
   * checks that it still points at the attaching activity.
   */
  private void attachContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null whenever unattached: before the first attach and after detach.
    if (super.getContext() == null) {
      return null;
    }
    attachContextWrapper();
    return contextWrapper;
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is rebuilt on the context from FragmentComponentManager.createContextWrapper, so inflated views see that context
    // instead of the default one.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // A second null check inside the lock stops two threads that both saw null from each
      // building a manager.
      synchronized (lock) {
        if (componentManager == null) {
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

  protected void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the generated component does not implement FragmentInjector.
      FragmentInjector fragmentInjector = ((FragmentInjector)generatedComponent());
      fragmentInjector.inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // An existing wrapped context must belong to the activity being attached.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");

    attachContextWrapper();
    inject();
  }

  /**
   * Returns a {@link ViewModelProvider.Factory} built on top of the default one.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getFragmentFactory(
        this, defaultFactory);
  }
}
