package com.telvilia.mobile.video.features.player;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt Fragment base class.
 */
public abstract class BasePlayerFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    // Lazily created component manager
    private volatile FragmentComponentManager componentManager;

    // Lock for thread-safe component creation
    private final Object componentLock = new Object();

    // Flag to track if injection has been performed
    private boolean injected = false;

    // Context wrapper returned by getContext()
    private ContextWrapper contextWrapper;

    /**
     * Constructor for BasePlayerFragment.
     *
     * @param contentLayoutId layout id for fragment ui
     */
    BasePlayerFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Creates the ContextWrapper if not already created.
     */
    private void _createContextWrapper() {
        // Built once, from the first non-null host context, and never replaced afterwards.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Null whenever super.getContext() is null: before attach and after detach.
        if (super.getContext() == null) {
            return null;
        }
        _createContextWrapper();
        return contextWrapper;
    }

    /**
     * Called when this fragment is first attached to its context.
     */
    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        _createContextWrapper();
        // One attach can run both onAttach overrides. The injected flag turns the second injection
        // into a no-op.
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context wrapped for this fragment instead of the
        // bare host context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    /**
     * Returns the component manager for this fragment.
     *
     * Lazily creates the component manager on first access (thread-safe).
     */
    public final FragmentComponentManager getComponentManager() {
        // The volatile read lets calls after the first skip the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Runs under componentLock at most once. An override of createComponentManager
                    // must not call getComponentManager: the reentrant lock would let it recurse
                    // while the field is still null.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Injects this fragment's dependencies.
     * Called on attach; injects only once.
     */
    protected void injectFragment() {
        if (!injected) {
            // Set before injecting, so a repeated, re-entrant or previously failed call injects
            // nothing.
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // Throws ClassCastException unless UnsafeCasts.unsafeCast(this) yields a VodPlayerFragment.
            VodPlayerFragment fragment = (VodPlayerFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    /**
     * Called when this Fragment is attached to its Activity.
     * An existing context wrapper must belong to the same Activity.
     */
    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Validate that the Activity context matches the expected context wrapper
        ContextWrapper contextWrapper = this.contextWrapper;
        // False only when a wrapper kept from an earlier attach resolves to a different activity.
        // The first attach always passes.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        _createContextWrapper();
        injectFragment();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Fragments go through DefaultViewModelFactories.getFragmentFactory, while the activity bases use DefaultViewModelFactories.getActivityFactory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the component being used by this fragment.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Creates the component manager for this fragment.
     * Can be overridden for custom component creation.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
