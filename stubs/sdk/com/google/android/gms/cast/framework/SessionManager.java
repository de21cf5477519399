// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework): starts a CastSession when the user picks a cast
// receiver's route in the media router (the cast button's device picker) and ends it when the route is let go of (the route
// controller's stop button) or the app ends it, telling the app's listeners at each step.
package com.google.android.gms.cast.framework;

import android.os.Handler;
import android.os.Looper;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SessionManager {
    private final MediaRouter router;
    private final ReceiverRouteProvider receiver;
    private final Runnable onChange;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();
    private CastSession current;

    SessionManager(MediaRouter router, MediaRouteSelector selector, ReceiverRouteProvider receiver, Runnable onChange) {
        this.router = router;
        this.receiver = receiver;
        this.onChange = onChange;
        router.addCallback(selector, new MediaRouter.Callback() {
            @Override
            public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
                if (receiver.publishes(route)) startSession();
            }

            @Override
            public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
                if (current != null && receiver.publishes(route)) {
                    end(reason == MediaRouter.UNSELECT_REASON_STOPPED);
                }
            }
        });
    }

    public CastSession getCurrentCastSession() {
        return current;
    }

    public void addSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> sessionClass) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> sessionClass) {
        listeners.remove(listener);
    }

    /** Ends the session and lets go of the receiver's route; with stopCasting the receiver also stops what it plays. */
    public void endCurrentSession(boolean stopCasting) {
        if (current == null) return;
        end(stopCasting);
        if (!router.getSelectedRoute().isDefault()) {
            router.unselect(stopCasting ? MediaRouter.UNSELECT_REASON_STOPPED : MediaRouter.UNSELECT_REASON_DISCONNECTED);
        }
    }

    /** The receiver launches the app's receiver application: the session connects once the launch has been answered. */
    private void startSession() {
        if (current != null) end(true);
        CastSession session = new CastSession(receiver);
        current = session;
        session.setConnecting();
        for (SessionManagerListener<CastSession> listener : snapshot()) listener.onSessionStarting(session);
        onChange.run();
        handler.post(() -> {
            if (current != session) return;
            session.setConnected();
            String sessionId = UUID.randomUUID().toString();
            for (SessionManagerListener<CastSession> listener : snapshot()) listener.onSessionStarted(session, sessionId);
            onChange.run();
        });
    }

    private void end(boolean stopCasting) {
        CastSession session = current;
        if (session == null) return;
        for (SessionManagerListener<CastSession> listener : snapshot()) listener.onSessionEnding(session);
        session.disconnect(stopCasting);
        current = null;
        for (SessionManagerListener<CastSession> listener : snapshot()) listener.onSessionEnded(session, 0);
        onChange.run();
    }

    private List<SessionManagerListener<CastSession>> snapshot() {
        return new ArrayList<>(listeners);
    }
}
