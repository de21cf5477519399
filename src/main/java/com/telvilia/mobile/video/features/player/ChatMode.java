package com.telvilia.mobile.video.features.player;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ChatMode extends BaseActivity implements GeneratedComponentManager<Object> {
    // Lazily created component manager
    private volatile ActivityComponentManager componentManager;

    // Lock for thread-safe component creation
    private final Object componentLock = new Object();

    // Flag to track if injection has been performed
    private boolean injected = false;

    /**
     * Registering in the constructor puts the listener in place before the context first becomes
     * available, so injection needs no call from a subclass.
     */
    ChatMode() {
        super();
        _registerContextListener();
    }

    /**
     * Returns the component manager for this activity.
     * Lazily creates the component manager on first access (thread-safe).
     */
    public final ActivityComponentManager getComponentManager() {
        // The volatile read lets calls after the first skip the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Runs under componentLock at most once per instance. An override of
                    // createComponentManager must not call getComponentManager: the lock is
                    // reentrant and the field is still null, so it would recurse without end.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Injects this activity's dependencies.
     * Called when the Context becomes available; injects only once.
     */
    protected void injectInternal() {
        if (!injected) {
            // Set before injecting, so a later call does nothing, even after a throwing inject.
            injected = true;
            SectionType component = (SectionType) generatedComponent();
            // Throws ClassCastException unless UnsafeCasts.unsafeCast(this) yields a VodPlayerActivity.
            VodPlayerActivity activity = (VodPlayerActivity) UnsafeCasts.unsafeCast(this);
            component.inject(activity);
        }
    }

    /**
     * Registers a listener to inject dependencies when the context becomes available.
     */
    private void _registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectInternal();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Creates the component manager for this activity.
     * Can be overridden for custom component management.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
