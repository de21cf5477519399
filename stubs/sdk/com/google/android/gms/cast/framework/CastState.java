// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework): the cast states CastContext reports.
package com.google.android.gms.cast.framework;

public final class CastState {
    /** No receiver that can run the app's receiver application is on the network. */
    public static final int NO_DEVICES_AVAILABLE = 1;
    /** A receiver is there, with no session on it. */
    public static final int NOT_CONNECTED = 2;
    /** A session is starting on a receiver. */
    public static final int CONNECTING = 3;
    /** A session runs on a receiver. */
    public static final int CONNECTED = 4;

    private CastState() {
    }
}
