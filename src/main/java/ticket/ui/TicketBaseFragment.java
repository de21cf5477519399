/*
 * Gives MyTicketsFragment Hilt member injection through TicketFragmentInjector: each onAttach
 * overload wraps the host context once and injects, and the component comes from a manager that
 * getComponentManager builds lazily under a lock. getContext and onGetLayoutInflater hand out
 * FragmentComponentManager wrappers, and the ViewModel factory is wrapped by
 * DefaultViewModelFactories.
 */
package ticket.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import ticket.TicketFragmentInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of MyTicketsFragment. Injection casts this to MyTicketsFragment, so a subclass must be that type or the cast fails at
 * attach.
 */
public abstract class TicketBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper contextWrapper;

  /**
   * Volatile so a thread that skips the lock sees the manager only once it is fully assigned.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Never reset, and set before the component call, so a throwing injection is not retried on a
   * later attach.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in ticket.ui can extend this base.
   */
  TicketBaseFragment(int contentLayoutId) {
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
    // Before attach and after detach there is no host context to wrap, so null is returned.
    if (super.getContext() == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The returned inflater's context is a wrapper createContextWrapper builds over the superclass
    // inflater, so views inflated by it do not use that inflater's own context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock so threads racing past the first check create only one
        // manager.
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

  // Injects the fragment's dependencies only once
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TicketFragmentInjector) generatedComponent()).injectMyTicketsFragment(((MyTicketsFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    
    // On first attach no wrapper exists and the check passes; on a later attach it throws unless
    // the cached wrapper belongs to this activity.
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
    return getComponentManager().generatedComponent();
  }
}
