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

import dagger.hilt.android.internal.managers.g_2;

import yl.c_2;
import yl.e_2;

/**
 * Base for WebViewFragment. Callers see the context through a wrapper, and members are injected
 * once on attach.
 */
public abstract class WebViewFragmentBase extends BaseFragment implements c_2 {
    private ContextWrapper contextWrapper;
    private volatile g_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    WebViewFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach, callers get null rather than a wrapper built around a null base context.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        // The wrapper is built from the first context and reused from then on.
        ensureContextWrapper();
        return contextWrapper;
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before injection, so these two steps keep this order.
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Layout inflation goes through g_2.c with this fragment rather than using the inflater
        // from super directly.
        return LayoutInflater.from(g_2.c(inflater, this));
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    // Lazily creates the component manager with double-checked locking.
    public final g_2 getComponentManager() {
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
    public final Object t0() {
        return getComponentManager().t0();
    }

    // Injects this fragment's members only once.
    protected void injectFragment() {
        if (injected == false) {
            injected = true;
            ((WebViewFragmentInjector) t0()).injectWebViewFragment((WebViewFragment) e_2.a(this));
        }
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The existing wrapper stays bound to the first activity, so attaching to a different one
        // fails here instead of reusing it.
        yl.d.d(
                contextWrapper == null || g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return wl.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
