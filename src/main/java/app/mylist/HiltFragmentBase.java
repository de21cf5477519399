/*
 * Provides Hilt injection for the my-list fragment. On attach it wraps the host context once, then
 * injects through a component manager that is created lazily under a lock and reused. The layout
 * inflater, getContext() and the default view model factory are routed through Hilt. The injected
 * flag keeps the two onAttach overloads from injecting twice.
 */
package app.mylist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import app.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * Volatile so that the double-checked creation in getComponentManager() publishes a fully
     * built manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HiltFragmentBase(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated from the returned inflater get a context that wraps the inflater's own
        // context and carries this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The unlocked check skips synchronization once the manager exists, and the check under
        // the lock stops two threads from each creating one.
        if(componentManager == null) {
            synchronized(componentLock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. This method can be overridden to return a different component
     * manager if needed.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // The component is cast to HiltFragmentInjector and this instance to MyListFragment,
            // so only that subclass passes this injection without a ClassCastException.
            injected = true;
            ((HiltFragmentInjector) generatedComponent()).inject((MyListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An already wrapped context must belong to the activity being attached.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not "
                        + "be retained.");
        ensureContext();
        inject();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void ensureContext() {
        if(contextWrapper == null) {
            // The wrapper is built once from the raw context and kept for this instance. A later
            // attach to another activity therefore fails the state check in onAttach(Activity).
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }


    @Override
    public Context getContext() {
        // Before attaching and after detaching, super.getContext() is null, so no wrapper is returned
        if(super.getContext() == null) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }


}
