/*
 * Forwards lifecycle events to a PollStatusObserver: ON_PAUSE calls onPause() and ON_RESUME calls
 * onResume(), while other events and onAny dispatches do nothing.
 */
package com.telvilia.mobile.video.features.telnelia.helpers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PollStatusObserver_LifecycleAdapter implements GeneratedAdapter {
    final PollStatusObserver mReceiver;

    PollStatusObserver_LifecycleAdapter(PollStatusObserver receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            // The receiver has no handler for any event, so onAny dispatches are ignored.
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            // With a logger, the call runs only if it approves this method name and call type,
            // keeping onPause from running twice for one event.
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                mReceiver.onPause();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
            return;
        }
    }
}
