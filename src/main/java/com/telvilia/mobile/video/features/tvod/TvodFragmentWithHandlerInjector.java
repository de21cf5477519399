/*
 * Fragment base that joins a Hilt fragment component and injects itself as a
 * PurchaseHistoryFragment when it attaches. Both onAttach overloads build the context wrapper and
 * call inject. The injected flag and the wrapper's null check make the repeat from AndroidX's
 * forwarding do nothing. The same component also backs getContext, inflated views and the default
 * ViewModel factory, and a second attach to a different activity fails a state check.
 */
package com.telvilia.mobile.video.features.tvod;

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
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class TvodFragmentWithHandlerInjector extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Kept for the fragment's lifetime so later attaches can be compared with the first activity.
     */
    private ContextWrapper contextWrapper;
    /**
     * Volatile so a thread reading it outside the lock sees either null or a fully constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Read and written only from attach paths, so it is not synchronized.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    TvodFragmentWithHandlerInjector(int contentLayoutId) {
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
        // Returns null whenever there is no host context: before attach and after detach.
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // The super call forwards to onAttach(Activity) when an activity hosts the fragment, so
        // that method's state check runs before the calls below.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wrapping the inflater context each time ties inflated views to this fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Double-checked creation: the outer test skips locking once built, and this inner
                // test keeps concurrent first calls to one manager.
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
            // Marked before the call, so the flag stays true even if injection throws.
            injected = true;
            ((PurchaseHistoryFragmentInjector) generatedComponent()).inject(((PurchaseHistoryFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = contextWrapper;

        // Fails with IllegalStateException when the stored wrapper resolves to an activity other
        // than this one, which happens if the same fragment instance is attached to a new
        // activity.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Falls back to the superclass factory for ViewModels the Hilt factory does not handle.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Calls getComponentManager, so the first call also creates the manager.
        return getComponentManager().generatedComponent();
    }
}
