/*
 * Routes lifecycle events to MainApplication: ON_STOP calls onAppBackgrounded and ON_START calls
 * onForegrounded. Every other event, and any onAny pass, does nothing.
 */
package com.telvilia.mobile.video;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Generated adapter for lifecycle-annotated methods.
 */
public class MainApplication_LifecycleAdapter implements GeneratedAdapter {
    final MainApplication application;

    MainApplication_LifecycleAdapter(MainApplication application) {
        this.application = application;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger
            logger) {
        // Without a logger every matching event calls the method; with one, approveCall lets each
        // method run once per dispatch.
        boolean hasLogger = logger != null;
        if (onAny) {
            // No method here handles every event, so onAny passes return early.
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                application.onAppBackgrounded();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onForegrounded", 1)) {
                application.onForegrounded();
            }
            return;
        }
    }
}
