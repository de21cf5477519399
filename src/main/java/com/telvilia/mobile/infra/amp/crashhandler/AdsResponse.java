/*
 * Holds the crash handler's dump settings in one shared instance, and every member is synchronized
 * on it. configure stores the settings. start reads dumpPath and maxDumps, so it must come after
 * configure; it creates the dump directory and trims it to the newest maxDumps files.
 */
package com.telvilia.mobile.infra.amp.crashhandler;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Keeps the dump directory of the crash handler: configure sets where dumps go and how many are
 * kept, start creates the directory and removes the oldest dumps beyond maxDumps.
 */
final class AdsResponse {
    private static final AdsResponse INSTANCE = new AdsResponse();

    private String dumpPath;
    private int logLevel;
    private int maxDumps;
    private int maxLogSize;
    private int timeoutMs;

    private AdsResponse() {
    }

    static AdsResponse getInstance() {
        return INSTANCE;
    }

    synchronized void configure(String dumpPath, int logLevel, int maxDumps, int maxLogSize, int timeoutMs) {
        this.dumpPath = dumpPath;
        this.logLevel = logLevel;
        this.maxDumps = maxDumps;
        this.maxLogSize = maxLogSize;
        this.timeoutMs = timeoutMs;
    }

    synchronized void start() {
        // With no path configured there is no directory to create or prune.
        if (dumpPath == null) {
            return;
        }
        File dir = new File(dumpPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        // Only plain files count toward maxDumps; subdirectories are neither counted nor removed.
        File[] dumps = dir.listFiles(File::isFile);
        // Example: 7 dumps with maxDumps 5 are sorted oldest first and indexes 0 and 1 are
        // removed. With 5 or fewer files, or an unreadable directory, nothing is removed.
        if (dumps == null || dumps.length <= maxDumps) {
            return;
        }
        Arrays.sort(dumps, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < dumps.length - maxDumps; i++) {
            CrashFileUtils.remove(dumps[i].getPath());
        }
    }

    synchronized int getLogLevel() {
        return logLevel;
    }

    synchronized int getMaxLogSize() {
        return maxLogSize;
    }

    synchronized int getTimeoutMs() {
        return timeoutMs;
    }
}
