package com.telvilia.mobile.video.features.download;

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

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Base hilt fragment */
public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Guards only the one-time creation of componentManager.
     */
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * Volatile, so that a manager created under the lock is seen fully built by the unlocked first
     * check.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    HiltFragmentBase(int layoutResId) {
        super(layoutResId);
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null whenever the superclass context is null: before attach and after detach.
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
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Each call wraps the inflater's context anew, so inflated views resolve through this
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    /** Returns the component manager for this fragment, creating it on first use. */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second check under the lock, so two threads racing past the first check still
                // create only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager ({@link FragmentComponentManager}). Subclasses may override
     * this to supply a different one.
     *
     * @return a new instance of a component manager
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Injects the dependencies of this fragment once. */
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a second onAttach call, or a re-entrant one,
            // does not inject again.
            injected = true;
            ((HiltFragmentInjector) generatedComponent()).inject(((DownloadEpisodeFragment)
                    UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A saved context wrapper must belong to the activity being attached to.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        // Both onAttach overloads run these two steps. The injected flag makes the second run a
        // no-op.
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        // The component returned here must implement HiltFragmentInjector, or the cast in
        // injectIfNeeded fails.
        return getComponentManager().generatedComponent();
    }
}
