/*
 * Reads the installed WebView version name. On API 26 and later it asks the WebView API for the
 * current provider package. On older devices it looks up a fixed package name through the
 * PackageManager.
 */
package app.webview;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.WebView;

public class WebViewVersion {
    private WebViewVersion() {
    }

    public static String getWebViewVersion(Context context) {
        String webViewVersion = null;
        if (AndroidVersion.isAndroidOreoOrLater()) {
            PackageInfo packageInfo = WebView.getCurrentWebViewPackage();
            // A null package leaves the version null, which the final trim turns into "".
            if (packageInfo != null) {
                webViewVersion = packageInfo.versionName;
            }
        } else {
            //noinspection CatchMayIgnoreException
            try {
                // A missing package or a null context is swallowed here, leaving the version null.
                webViewVersion = context.getPackageManager().getPackageInfo("com.google.android.webview", PackageManager.GET_META_DATA).versionName;
            } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            } catch (NullPointerException nullPointerException) {
            }
        }
        // Maps null to "" and trims any other value, so this method never returns null.
        return StringUtils2.trimToEmpty(webViewVersion);
    }
}
