package com.telvilia.mobile.video.features.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.a_2;

import yl.c_2;
import yl.e_2;

/**
 * Builds one component manager per activity and injects the activity once, on the first
 * context-available callback.
 */
public abstract class OnboardingActivityBase extends BaseActivity implements c_2 {
    private volatile a_2 componentManager;

    private final Object componentLock;

    private boolean injected;

    OnboardingActivityBase() {
        componentLock = new Object();
        // Inject as soon as the context becomes available.
        registerOnContextAvailableListener();
        injected = false;
    }

    /**
     * Double-checked locking: the volatile field plus componentLock make createComponentManager
     * run at most once, even with concurrent callers.
     */
    public final a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // Set before injecting, so a repeated or re-entrant call skips it; if injection
            // throws, it is not retried.
            injected = true;
            ((OnboardingActivityInjector) t0()).injectOnboardingActivity(((OnboardingActivity) (e_2.a(this))));
        }
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNecessary();
            }
        });
    }

    // Wraps the default view model factory.
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return wl.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object t0() {
        return getComponentManager().t0();
    }

    /**
     * Runs at most once, under componentLock; every t0() call goes through the manager it returns.
     */
    protected a_2 createComponentManager() {
        return new a_2(this);
    }
}
