// Stand-in for Firebase Performance (com.google.firebase.perf.network): there is no performance
// backend here, so a call is run as given, without timing it.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
