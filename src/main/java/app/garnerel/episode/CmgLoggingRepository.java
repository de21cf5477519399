/*
 * Lets the Hilt fragment component reach ZalbeTixFragment: the component manager is built on first
 * demand, and the fragment is injected a single time through ZalbeTixFragmentInjector when it
 * attaches. The context and layout inflater the fragment hands out are wrapped by
 * FragmentComponentManager, and view models come from Hilt's factory, so whatever is created from
 * the fragment resolves against the same component.
 */
package app.garnerel.episode;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of ZalbeTixFragment: injects it through ZalbeTixFragmentInjector.
 */
public abstract class CmgLoggingRepository extends BaseFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * Volatile so the unlocked first read in getComponentManager() sees a fully built manager; once
   * it is set, the lock is skipped.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  CmgLoggingRepository(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * Returns null whenever super.getContext() is null: before attach and after detach.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  /**
   * androidx's Fragment.onAttach(Context) also calls onAttach(Activity) when the host is an
   * activity, so both overloads can run in one attach; the second round of wrapper and injection
   * calls then does nothing.
   */
  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  /**
   * Wraps a fresh inflater on every call, with no caching, so views inflated for this fragment get
   * a context tied to its component.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Once per instance, with the flag set before injecting. generatedComponent() must implement
   * ZalbeTixFragmentInjector, or the cast throws.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((ZalbeTixFragmentInjector) generatedComponent())
          .injectZalbeTixFragment(UnsafeCasts.<ZalbeTixFragment>unsafeCast(this));
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // On the first attach contextWrapper is still null and the check passes; a later attach to
    // another activity fails here, before the old wrapper is reused.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  /**
   * Hilt's factory serves the view models its component provides and passes the rest to the
   * default factory from super.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
}
