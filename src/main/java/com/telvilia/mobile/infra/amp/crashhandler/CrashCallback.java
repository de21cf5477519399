/*
 * Receives the native and Java dump paths; implementations may throw any Exception.
 */
package com.telvilia.mobile.infra.amp.crashhandler;

interface CrashCallback {
    void onCrash(String nativeDumpPath, String javaDumpPath) throws Exception;
}
