/*
 * Base fragment that attaches a Hilt component to ChannelPageFragment. getContext and
 * onGetLayoutInflater hand out Contexts wrapped by FragmentComponentManager, and the component
 * manager is created lazily, once, under a lock. Both onAttach overloads create the wrapper and
 * then call inject, which casts the component to FragmentInjector and fills this fragment's fields
 * at most once per instance. The Activity overload also rejects re-attachment to a different
 * activity.
 */
package channel.page;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragment extends CommonFragment implements GeneratedComponentManager<Object> {
  /**
   * Created on first use after attach and then reused by getContext.
   */
  private ContextWrapper contextWrapper;

  /**
   * volatile so the unlocked first check in getComponentManager sees a fully built manager from
   * another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the injection call, so if injectFragment throws it is not retried.
   */
  private boolean injected = false;

  HiltFragment(int layoutId) {
    super(layoutId);
  }

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Before attach and after detach there is no base context to wrap, so null is returned.
    if (super.getContext() == null) {
      return null;
    } else {
      initContext();
      return contextWrapper;
    }
  }

  /**
   * Wraps each inflater's Context separately from contextWrapper, so views inflated by this
   * fragment see the wrapped Context.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  /**
   * Double-checked locking: the second null check inside the lock keeps two threads from creating
   * two managers.
   */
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
   * Injects this fragment's members through the generated component, only once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).
          injectFragment((ChannelPageFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextInUse = contextWrapper;
    // Holds on the first attach, or when FragmentComponentManager.findActivity of the existing wrapper is this same activity.
    Preconditions.checkState(
        contextInUse == null || FragmentComponentManager.findActivity(contextInUse) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  /**
   * Hilt's fragment factory is returned with the default factory passed in as its fallback.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Called once by getComponentManager; subclasses can override it to supply another manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
}
