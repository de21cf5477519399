package app.bindingadapters

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

object UriUtils {

    /** True when some activity on the device can take [intent]. */
    fun canHandleIntent(context: Context?, intent: Intent): Boolean =
        context != null && intent.resolveActivity(context.packageManager) != null

    /** The store's page of [packageName]. */
    fun buildPlayStoreIntent(packageName: String?): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))

    fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Opens [packageName]'s launcher activity; false when it has none. */
    fun launchPackage(context: Context, packageName: String): Boolean {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return false
        context.startActivity(intent)
        return true
    }

    /**
     * The value of [key] in [uriString]'s query, taken whole to the end of the string, so that a URL
     * given as the value keeps its own query (`…?url=https://host/page?a=1&b=2`).
     */
    fun getQueryParameter2(uriString: String?, key: String): String? {
        val query = uriString?.substringAfter('?', "") ?: return null
        val start = query.split('&').firstOrNull { it.startsWith("$key=") } ?: return null
        return Uri.decode(query.substring(query.indexOf(start) + key.length + 1))
    }
}
