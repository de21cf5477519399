/*
 * Connects a BaseFragment subclass to Hilt for the second onboarding feed. On attach the host
 * context is wrapped and cached, and that wrapper becomes what getContext() returns. The object
 * from generatedComponent() is cast to SecondOnboardingFeedInjector, and inject() is called once
 * with this fragment. A single component manager, built lazily under a private lock, serves
 * generatedComponent() for injection and for any outside caller. Layout inflation and the default
 * ViewModel factory go through the same Hilt helpers.
 */
package app.genrelist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SecondOnboardingFeedBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  /**
   * Set only while lock is held; volatile allows the unlocked null check to rely on a fully
   * constructed manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object lock = new Object();
  /**
   * androidx's onAttach(Context) calls onAttach(Activity) for activity hosts, and both overloads
   * inject, so this flag keeps it to one injection.
   */
  private boolean injected = false;

  /**
   * Wraps super.getContext() the first time it is needed and is then reused; it also gives the
   * earlier activity that onAttach(Activity) compares against.
   */
  private ContextWrapper contextWrapper;

  SecondOnboardingFeedBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Hands out the Hilt context wrapper once a base context exists.
  @Override
  public Context getContext() {
    // Null whenever there is no host context: before attach and after detach.
    if (super.getContext() == null) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // The wrapper is created ahead of injection; attaching again keeps the wrapper and skips
    // injection through the flag.
    injectIfNeeded();
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A first attach always passes, since no wrapper exists yet; later, the wrapper's activity
    // must equal the attaching one or this throws with the message.
    Preconditions.checkState(
        wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // super's inflater is put in a fresh wrapper on each call, not contextWrapper, so views
    // inflated here get a context bound to this fragment.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    // Double-checked locking: once the manager exists no lock is taken, and the locked recheck
    // keeps two first callers from both building one.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable hook; getComponentManager() calls it while holding lock, at most once for each
   * instance.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // Injects the concrete fragment's dependencies only on the first attach.
  protected void injectIfNeeded() {
    // The flag is set first, so an injection that throws is not retried; generatedComponent() must return a
    // SecondOnboardingFeedInjector.
    if (!injected) {
      injected = true;
      ((SecondOnboardingFeedInjector) this.generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to the Hilt helper, which produces the default factory for
    // this fragment's ViewModels.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
