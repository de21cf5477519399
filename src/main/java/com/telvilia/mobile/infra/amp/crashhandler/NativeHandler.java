package com.telvilia.mobile.infra.amp.crashhandler;

import android.content.Context;
import android.util.Log;

import amp.NativeInitializer;

/**
 * Bridge to the native crash handler in Amp's native library. The native side installs the signal
 * handlers, writes a tombstone under the dump path on a native crash and calls the callback with
 * its path. Where the library is not loaded, native crashes are not caught and initialize says so.
 */
final class NativeHandler {
    private static final String TAG = "NativeHandler";
    private static final NativeHandler INSTANCE = new NativeHandler();

    private CrashCallback callback;
    private boolean initialized = false;

    private NativeHandler() {
    }

    static NativeHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Returns OK once the native handler runs, LOAD_LIBRARY_FAILED without the library, and
     * INIT_LIBRARY_FAILED when the native side refuses the configuration.
     */
    synchronized InitStatus initialize(Context context, String packageName, String appVersion, String dumpPath,
                                       boolean enableNativeCrash, boolean enableSignalHandler, int mode,
                                       int retryCount, int flushInterval, boolean enableLogcat,
                                       boolean enableJavaHook, boolean enableNativeStack, boolean enableFileSync,
                                       boolean enableSignalChain, int priority, String[] ignoredLibraries,
                                       CrashCallback callback) {
        if (initialized) {
            return InitStatus.OK;
        }
        this.callback = callback;
        if (!NativeInitializer.Companion.isLibraryLoaded()) {
            Log.w(TAG, "native crash handler not loaded; native crashes are not recorded");
            return InitStatus.LOAD_LIBRARY_FAILED;
        }
        int result;
        try {
            result = nativeInit(packageName, appVersion, dumpPath, enableNativeCrash, enableSignalHandler, mode,
                    retryCount, flushInterval, enableLogcat, enableJavaHook, enableNativeStack, enableFileSync,
                    enableSignalChain, priority, ignoredLibraries);
        } catch (UnsatisfiedLinkError e) {
            Log.w(TAG, "native crash handler init failed", e);
            return InitStatus.INIT_LIBRARY_FAILED;
        }
        if (result != 0) {
            return InitStatus.INIT_LIBRARY_FAILED;
        }
        initialized = true;
        return InitStatus.OK;
    }

    /**
     * Called from the native side after it wrote the dump files of a crash.
     */
    @SuppressWarnings("unused")
    private static void onNativeCrash(String nativeDumpPath, String javaDumpPath) {
        CrashCallback callback = INSTANCE.callback;
        if (callback == null) {
            return;
        }
        try {
            callback.onCrash(nativeDumpPath, javaDumpPath);
        } catch (Exception e) {
            Log.w(TAG, "crash callback failed", e);
        }
    }

    private static native int nativeInit(String packageName, String appVersion, String dumpPath,
                                         boolean enableNativeCrash, boolean enableSignalHandler, int mode,
                                         int retryCount, int flushInterval, boolean enableLogcat,
                                         boolean enableJavaHook, boolean enableNativeStack, boolean enableFileSync,
                                         boolean enableSignalChain, int priority, String[] ignoredLibraries);
}
