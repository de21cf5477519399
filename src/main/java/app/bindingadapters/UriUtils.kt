/*
 * Holds top-level helpers for URIs and packages. They read one query parameter from a URL, check
 * whether a package is installed, check whether an intent can be resolved or launched, and build
 * an intent that opens a package's Play Store page.
 */
package app.bindingadapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.telvilia.mobile.video.commons.helpers.ErrorLogger

/**
 * Returns null for a null or empty url or key, when parsing fails, or when the key is absent.
 */
fun getQueryParameter(url: String?, key: String?) = if (url.isNullOrEmpty() || key.isNullOrEmpty()) {
    null
} else try {
    Uri.parse(url).getQueryParameter(key)
}catch (e: Exception) {
    ErrorLogger.log(e)
    null
}

/**
 * getPackageInfo throws NameNotFoundException for a missing package. That exception is caught
 * here, so a missing package returns false.
 */
fun isPackageInstalled(context: Context, pkgName: String): Boolean = try {
    context.packageManager.getPackageInfo(pkgName, 0) != null
} catch (e: Exception) {
    ErrorLogger.log(e)
    false
}

fun canHandleIntent(context: Context, intent: Intent): Boolean{
    val resolveInfo = context.packageManager.resolveActivity( intent, 0)
    return resolveInfo != null
}

/**
 * Returns false when pkgName is null or when the package has no launch intent. It returns true
 * only after startActivity has been called.
 */
fun launchPackage(context: Context, pkgName: String?): Boolean = if (pkgName == null) {
    false
} else {
    val intent = context.packageManager.getLaunchIntentForPackage(pkgName)
    if(null != intent){
        context.startActivity(intent)
        true
    } else {
        false
    }
}

fun buildPlayStoreIntent(packageName: String?) = Intent(Intent.ACTION_VIEW).apply {
    data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
    // Limiting the intent to the Play Store package means only that app can receive it.
    setPackage("com.android.vending")
}
