/*
 * Reports whether the device's API level is at least Oreo (26).
 */
package app.webview;

import android.os.Build;

class AndroidVersion {
    public static boolean isAndroidOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
