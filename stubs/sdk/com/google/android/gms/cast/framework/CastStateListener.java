// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework): told by CastContext when its cast state changes.
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}
