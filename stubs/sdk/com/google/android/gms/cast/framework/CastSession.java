// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework): a session of the app on the cast receiver: its
// device, the device's volume, and the remote media client that controls what the receiver plays while the session is
// connected.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {
    private final ReceiverRouteProvider receiver;
    private final CastDevice device;
    private final RemoteMediaClient remoteMediaClient;
    private boolean connecting;
    private boolean connected;

    CastSession(ReceiverRouteProvider receiver) {
        this.receiver = receiver;
        device = receiver.getDevice();
        remoteMediaClient = new RemoteMediaClient();
    }

    void setConnecting() {
        connecting = true;
    }

    void setConnected() {
        connecting = false;
        connected = true;
    }

    void disconnect(boolean stopCasting) {
        connecting = false;
        connected = false;
        remoteMediaClient.release(stopCasting);
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public CastDevice getCastDevice() {
        return device;
    }

    /** Controls what the receiver plays; null unless the session is connected. */
    public RemoteMediaClient getRemoteMediaClient() {
        return connected ? remoteMediaClient : null;
    }

    /** The receiver's volume, 0 to 1. */
    public double getVolume() {
        return receiver.getVolume();
    }

    public void setVolume(double volume) {
        if (connected) receiver.setVolume(volume);
    }
}
