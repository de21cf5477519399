package com.telvilia.mobile.infra.amp.crashhandler;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads the app's version name for crash dumps.
 */
final class ContentRepository {
    private ContentRepository() {
    }

    /**
     * "unknown" when the package cannot be read or has no version name.
     */
    static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                return info.versionName;
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
            // falls through to "unknown"
        }
        return "unknown";
    }
}
