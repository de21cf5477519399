/*
 * Before any injected member is used, the fragment builds its Hilt component through a lazily
 * created manager and injects itself into that component once. Attaching wraps the host context a
 * single time. getContext and the layout inflater hand out wrapped contexts so that code using
 * them reaches the fragment's component. The injected flag and the stored wrapper let the two
 * onAttach overloads run one after another without injecting twice.
 */
package coupon.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of CouponDetailFragment: a wrapped context, a lazily created FragmentComponentManager and a single
 * injection pass through CouponDetailFragmentInjector.
 */
public abstract class CouponDetailFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Set once from the base context and never cleared here, so a later attach reuses it.
   */
  private ContextWrapper contextWrapper;
  private boolean injected = false;
  /**
   * Volatile so a thread that skips the lock still sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock;

  public CouponDetailFragmentBase() {
    this.componentLock = new Object();
  }

  private void initContextWrapper() {
    if (this.contextWrapper == null) {
      // Reads super.getContext so that the overridden getContext is not entered again.
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null whenever super.getContext() is null: before attach and after detach.
    if (super.getContext() == null) {
      return null;
    }
    this.initContextWrapper();
    return this.contextWrapper;
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // In AndroidX, super.onAttach(context) calls onAttach(Activity) when there is a host activity,
    // so injection usually happens there and the two calls below do nothing.
    super.onAttach(context);
    this.initContextWrapper();
    this.inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Builds a new wrapper on each call instead of reusing contextWrapper, wrapping whatever
    // context the superclass inflater carries.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager componentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  // Injects dependencies only once, even if onAttach runs more than once.
  protected void inject() {
    if (!this.injected) {
      // The flag is set before the call, so an exception during injection is not retried on a
      // later attach.
      this.injected = true;
      // This throws ClassCastException if the generated component does not implement
      // CouponDetailFragmentInjector.
      CouponDetailFragmentInjector injector = (CouponDetailFragmentInjector) this.generatedComponent();
      // Unchecked cast; it holds only when the runtime class is CouponDetailFragment or a subclass
      // of it.
      CouponDetailFragment holder = UnsafeCasts.unsafeCast(this);
      injector.injectCouponDetailFragment(holder);
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Reads the wrapper as it was before this attach: the first attach passes because it is null,
    // and a later attach to a different activity fails the check.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initContextWrapper();
    this.inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory goes to Hilt's DefaultViewModelFactories, and the factory it returns
    // is the one this fragment's view models use.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // The first call here creates the manager.
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
}
