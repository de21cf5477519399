/*
 * Hilt injection base for GamificationErrorActivity. The constructor registers a listener that
 * runs injectIfNeeded once the context is ready. An ActivityComponentManager, created lazily and
 * at most once, provides the component. injectIfNeeded casts that component to
 * GamificationErrorActivityInjector and injects the activity on the first call only.
 * generatedComponent exposes the same component, and the default ViewModel factory is wrapped for
 * Hilt.
 */
package com.telvilia.mobile.video.features.gamification.club.error;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseGamificationErrorActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile so that threads reading without the lock in getComponentManager see a manager only
     * after it is fully built.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * A dedicated lock object used only for creating the manager.
     */
    private final Object componentLock = new Object();
    /**
     * Becomes true on the first injectIfNeeded call and stays true, so injection happens once per
     * instance.
     */
    private boolean injected = false;

    BaseGamificationErrorActivity() {
        initOnContextAvailableListener();
    }

    public final ActivityComponentManager getComponentManager() {
        // The unlocked read avoids locking once the manager exists. The locked recheck prevents
        // two managers when two threads both saw null.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void injectIfNeeded() {
        // The flag is set before injecting, so repeat and re-entrant calls return at once. The
        // cast throws ClassCastException unless this instance is a GamificationErrorActivity.
        if (!this.injected) {
            this.injected = true;
            ((GamificationErrorActivityInjector) generatedComponent()).injectActivity((GamificationErrorActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initOnContextAvailableListener() {
        // Registered from the constructor, so the listener is in place before the context becomes
        // available and injection happens at that point.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseGamificationErrorActivity.this.injectIfNeeded();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses DefaultViewModelFactories.getActivityFactory, as BaseEvriVelActivity does, where the fragments use DefaultViewModelFactories.getFragmentFactory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * A subclass may override this to return its own manager. The double check in
     * getComponentManager calls it at most once.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // The first call creates the manager through getComponentManager; injectIfNeeded relies on
        // this method for the component it casts.
        return getComponentManager().generatedComponent();
    }
}
