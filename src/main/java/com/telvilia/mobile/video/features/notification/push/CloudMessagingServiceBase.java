package com.telvilia.mobile.video.features.notification.push;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.h_2;

import yl.c_2;
import yl.e_2;

/**
 * Registers no context listener, so the service is injected only from onCreate.
 */
public abstract class CloudMessagingServiceBase extends FirebaseMessagingService implements c_2 {
    private volatile h_2 componentManager;

    private final Object componentLock;

    private boolean injected;

    CloudMessagingServiceBase() {
        componentLock = new Object();
        injected = false;
    }

    /**
     * Double-checked locking on a volatile field; createComponentManager runs at most once.
     */
    public final h_2 getComponentManager() {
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
        // Set before the call, so a repeat skips it and a failed injection is not retried.
        if (!injected) {
            injected = true;
            ((CloudMessagingServiceInjector) t0()).injectCloudMessagingService(((CloudMessagingService) (e_2.a(this))));
        }
    }

    /**
     * Subclasses overriding onCreate must call super, or the service is never injected.
     */
    @CallSuper
    @Override
    public void onCreate() {
        // Fields are assigned before super.onCreate() runs, so work the superclass starts there
        // already sees them.
        injectIfNecessary();
        super.onCreate();
    }

    @Override
    public final Object t0() {
        return getComponentManager().t0();
    }

    protected h_2 createComponentManager() {
        return new h_2(this);
    }
}
