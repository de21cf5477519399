// Stand-in for Firebase Performance (com.google.firebase.perf.network): there is no performance
// backend here, so a connection is handed back as given, without timing it.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
