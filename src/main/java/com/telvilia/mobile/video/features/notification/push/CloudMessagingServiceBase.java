/*
 * Members-injects the concrete CloudMessagingService once, in onCreate, using the component from a
 * ServiceComponentManager that getComponentManager() creates lazily under componentLock;
 * generatedComponent() always goes through that manager.
 */
package com.telvilia.mobile.video.features.notification.push;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CloudMessagingServiceBase extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked first check in getComponentManager() sees a fully constructed
     * manager.
     */
    private volatile ServiceComponentManager componentManager;

    private final Object componentLock;

    private boolean injected;

    CloudMessagingServiceBase() {
        componentLock = new Object();
        injected = false;
    }

    public final ServiceComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check inside the lock keeps racing callers from building two
                // managers.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((CloudMessagingServiceInjector) generatedComponent()).injectCloudMessagingService(((CloudMessagingService) (UnsafeCasts.unsafeCast(this))));
        }
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Runs before super.onCreate(), so the injected fields are already set when the Firebase
        // service's own onCreate runs; @CallSuper makes lint flag a subclass override that omits
        // the super call and with it this injection.
        injectIfNecessary();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }
}
