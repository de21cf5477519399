/*
 * Gives the web view fragment its dependency-injection plumbing. On attach, either onAttach
 * overload builds a context wrapper around the host context through FragmentComponentManager. It
 * then calls injectFragment(), which casts generatedComponent() to WebViewFragmentInjector and
 * injects this fragment. getContext() and onGetLayoutInflater() hand out wrapped contexts instead
 * of the raw ones, and the component comes from one FragmentComponentManager created lazily. The
 * wrapper is never cleared, which ties the fragment to the first activity it attached to.
 */
package com.telvilia.mobile.video.features.web.views;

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

public abstract class WebViewFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once from the first non-null host context and kept for the fragment's lifetime;
     * getContext returns it in place of the raw context.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Passes the layout resource id to BaseFragment unchanged.
     */
    WebViewFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContextWrapper() {
        // Creating it only when null means repeated calls from getContext and both onAttach
        // overloads reuse the first wrapper.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach and after detach, callers get null rather than a wrapper around null.
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // Both attach overloads can run for one attach; the null check in ensureContextWrapper and
        // the injected flag make the second pass a no-op.
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Layout inflation goes through FragmentComponentManager.createContextWrapper with this fragment rather than using the inflater
        // from super directly.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Runs at most once per fragment, inside the lock in getComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Injects this fragment's members only once.
    protected void injectFragment() {
        if (injected == false) {
            // The flag is set before injecting, so a nested or repeated attach does not inject
            // twice.
            injected = true;
            ((WebViewFragmentInjector) generatedComponent()).injectWebViewFragment((WebViewFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when a wrapper already exists whose activity differs from the one now attaching,
        // since the wrapper from the first attach is never rebuilt.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass factory, which stays the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
