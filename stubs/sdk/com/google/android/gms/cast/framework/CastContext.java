// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework): the app's entry to casting. There are no Play
// services to load a Cast implementation from, so this one runs here: it reads the app's OptionsProvider from the manifest (as
// the framework does), publishes the one cast receiver of this machine (ReceiverRouteProvider) to the media router, and works
// out the cast state from the router's routes and the session manager, telling its listeners when it changes.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class CastContext {
    static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext instance;

    private final MediaRouter router;
    private final MediaRouteSelector selector;
    private final SessionManager sessionManager;
    private final List<CastStateListener> stateListeners = new ArrayList<>();
    private int castState;

    private CastContext(Context context, CastOptions options) {
        router = MediaRouter.getInstance(context);
        selector = new MediaRouteSelector.Builder()
                .addControlCategory(categoryFor(options.getReceiverApplicationId()))
                .build();
        ReceiverRouteProvider receiver = new ReceiverRouteProvider(context, selector);
        router.addProvider(receiver);
        sessionManager = new SessionManager(router, selector, receiver, this::updateCastState);
        router.addCallback(selector, new MediaRouter.Callback() {
            @Override
            public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
                updateCastState();
            }

            @Override
            public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
                updateCastState();
            }

            @Override
            public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
                updateCastState();
            }
        });
        castState = currentState();
    }

    /**
     * The control category of the receivers that run this receiver application. There is no registry of receiver
     * applications here (the served CastMediaControlIntent takes registered ids only, and this build's id is a
     * placeholder), so any id the app's options give names its receiver application.
     */
    static String categoryFor(String receiverApplicationId) {
        return CastContext.class.getPackage().getName() + ".RECEIVER_APPLICATION/" + receiverApplicationId;
    }

    /** The app's one CastContext, made on the first call from its options provider. Call on the main thread. */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new CastContext(app, readOptions(app));
        }
        return instance;
    }

    /** The same, as a task that is done at once. */
    public static Task<CastContext> getSharedInstance(Context context, Executor executor) {
        return Tasks.forResult(getSharedInstance(context));
    }

    private static CastOptions readOptions(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String name = info.metaData == null ? null : info.metaData.getString(OPTIONS_PROVIDER_KEY);
            if (name == null) {
                throw new IllegalStateException("The manifest names no " + OPTIONS_PROVIDER_KEY);
            }
            OptionsProvider provider = (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
            return provider.getCastOptions(context);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("The app's cast options provider can't be created", e);
        }
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /** The routes of receivers that run the app's receiver application. */
    public MediaRouteSelector getMergedSelector() {
        return selector;
    }

    public int getCastState() {
        return castState;
    }

    public void addCastStateListener(CastStateListener listener) {
        if (!stateListeners.contains(listener)) stateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        stateListeners.remove(listener);
    }

    private int currentState() {
        CastSession session = sessionManager.getCurrentCastSession();
        if (session != null && session.isConnected()) return CastState.CONNECTED;
        if (session != null && session.isConnecting()) return CastState.CONNECTING;
        return router.isRouteAvailable(selector, MediaRouter.AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE)
                ? CastState.NOT_CONNECTED : CastState.NO_DEVICES_AVAILABLE;
    }

    private void updateCastState() {
        int state = currentState();
        if (state == castState) return;
        castState = state;
        for (CastStateListener listener : new ArrayList<>(stateListeners)) {
            listener.onCastStateChanged(state);
        }
    }
}
