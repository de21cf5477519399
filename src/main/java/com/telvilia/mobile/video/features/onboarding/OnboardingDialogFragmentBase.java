/*
 * Gives a fragment Hilt injection bound to a wrapped context. Once attached, getContext() returns
 * a FragmentComponentManager wrapper around the host context, and layout inflation goes through a
 * fresh wrapper as well. Either onAttach overload builds the wrapper and injects once, casting
 * itself to OnboardingFragment for OnboardingDialogFragmentInjector. The component comes from a
 * FragmentComponentManager built lazily with double-checked locking, and the ViewModel factory
 * keeps the superclass factory as its delegate.
 */
package com.telvilia.mobile.video.features.onboarding;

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

public abstract class OnboardingDialogFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Built from the first non-null host context and then kept, even after detach; getContext()
     * and both onAttach overloads share it.
     */
    private ContextWrapper contextWrapper;

    /**
     * Volatile so that the unlocked check in getComponentManager() sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock;

    private boolean injected;

    OnboardingDialogFragmentBase(int layoutResId) {
        super(layoutResId);
        componentLock = new Object();
        injected = false;
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Null whenever there is no host context: before attach and after detach.
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // AndroidX Fragment.onAttach(Context) calls onAttach(Activity) when the host has an
        // activity, so that overload usually runs inside this call first; the two calls below then
        // find the wrapper built and the flag set, and do nothing.
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNecessaryFragment();
    }

    // Inflates through a wrapped context tied to this fragment.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Builds a new wrapper around the superclass inflater's context on each call instead of
        // reusing contextWrapper, so that views inflated here see a context tied to this fragment.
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

    protected void injectIfNecessaryFragment() {
        if (!injected) {
            // Set first, so the second onAttach path cannot inject again.
            injected = true;
            ((OnboardingDialogFragmentInjector) generatedComponent()).injectOnboardingDialogFragment(((OnboardingFragment) (UnsafeCasts.unsafeCast(this))));
        }
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on first attach, when no wrapper exists yet. On a later attach,
        // FragmentComponentManager.findActivity(contextWrapper) must be this same activity, because the first wrapper is kept.
        Preconditions.checkState((contextWrapper == null) || (FragmentComponentManager.findActivity(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNecessaryFragment();
    }

    // Wraps the default view model factory.
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
