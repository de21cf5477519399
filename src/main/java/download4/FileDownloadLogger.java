/*
 * Writes tagged messages to the Android log at verbose through error levels. Warnings and errors
 * are always written; lower levels are written only when debugEnabled is set. Each public method
 * maps to a priority and funnels into printLog.
 */
package download4;

import android.util.Log;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

public class FileDownloadLogger {
    /**
     * Public and mutable; changing it affects every later call process-wide.
     */
    public static boolean debugEnabled = false;

    private static String buildTag(Object owner) {
        // Accepts a Class or any instance. For example, passing a String gives the tag
        // FileDownloader.String. A null owner throws NullPointerException.
        Class cls = owner instanceof Class ? (Class) owner : owner.getClass();
        return "FileDownloader." + cls.getSimpleName();
    }

    private static void printLog(int priority, Object owner, Throwable throwable, String format, Object... args) {
        // Warnings and errors are always logged; lower levels only when debugging is enabled
        if ((priority >= Log.WARN) || debugEnabled) {
            Log.println(priority, buildTag(owner), FileDownloadUtils.formatString(format, args));
            if (throwable != null) {
                // The stack trace goes to standard error, separate from the Log entry.
                throwable.printStackTrace();
            }

        }
    }

    public static void debug(Object owner, String format, Object... args) {
        logWithLevel(Log.DEBUG, owner, format, args);
    }

    public static void error(Object owner, String format, Object... args) {
        logWithLevel(Log.ERROR, owner, format, args);
    }

    /**
     * The only entry point that passes a throwable to printLog.
     */
    public static void errorWithCause(Object owner, Throwable throwable, String format, Object... args) {
        printLog(Log.ERROR, owner, throwable, format, args);
    }

    public static void info(Object owner, String format, Object... args) {
        logWithLevel(Log.INFO, owner, format, args);
    }

    /**
     * Priorities are android.util.Log levels, VERBOSE to ERROR.
     */
    private static void logWithLevel(int priority, Object owner, String format, Object... args) {
        printLog(priority, owner, null, format, args);
    }

    public static void verbose(Object owner, String format, Object... args) {
        logWithLevel(Log.VERBOSE, owner, format, args);
    }

    public static void warn(Object owner, String format, Object... args) {
        logWithLevel(Log.WARN, owner, format, args);
    }
}
