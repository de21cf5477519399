/*
 * Wires Dagger Hilt injection into an activity. The constructor registers a context-available
 * listener whose callback calls inject(). inject() casts the component from componentManager() to
 * OnboardingV2ActivityInjector and injects this activity, and the injected flag limits that to one
 * run per instance. componentManager() builds its ActivityComponentManager lazily under
 * componentLock, and generatedComponent() reads through it. The default ViewModel factory is
 * wrapped by Hilt's activity factory so view models can receive injected dependencies.
 */
package com.telvilia.mobile.video.features.onboarding.v2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

@SuppressWarnings("unused")
public abstract class OnboardingBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked first null check in componentManager() sees a manager fully
     * built by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    OnboardingBaseActivity() {
        super();
        registerContextListener();;
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so a later context-available callback skips injection.
            injected = true;
            ((OnboardingV2ActivityInjector) (generatedComponent())).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
