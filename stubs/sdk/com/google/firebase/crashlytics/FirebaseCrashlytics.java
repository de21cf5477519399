// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics): there is no Firebase project and no
// crash-report backend here, so breadcrumbs, custom keys and the user id are kept in memory and each
// non-fatal report is written to the device log with them.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<String> breadcrumbs = new ArrayList<>();
    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private String userId = "";

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal report (user " + userId + ", keys " + customKeys + ", after " + breadcrumbs + ")", throwable);
        breadcrumbs.clear();
    }

    public synchronized void log(String message) {
        breadcrumbs.add(message);
        Log.i(TAG, message);
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }
}
