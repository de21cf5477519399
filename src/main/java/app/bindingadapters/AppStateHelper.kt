package app.bindingadapters

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * The app's network and foreground state, and the screen class, as the screens and players ask
 * for them.
 */
object AppStateHelper {

    private fun capabilities(context: Context): NetworkCapabilities? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        val network = manager.activeNetwork ?: return null
        return manager.getNetworkCapabilities(network)
    }

    /** True while the active network reaches the internet. */
    fun isNetworkConnected(context: Context): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    fun isConnected(context: Context): Boolean = isNetworkConnected(context)

    fun isAvailable(context: Context): Boolean = isNetworkConnected(context)

    // Offline, the app opens on the downloads.
    fun isReady(context: Context): Boolean = isNetworkConnected(context)

    // Whether a download can start now: it needs a connection.
    fun canDownload(context: Context): Boolean = isNetworkConnected(context)

    // Reported with the login events: whether the network was there.
    fun getPlatformInfo(context: Context): Boolean = isNetworkConnected(context)

    // Asked before a new QR login code is requested, and reported with the QR-login events.
    fun isFirePhone(context: Context): Boolean = isNetworkConnected(context)

    /** True on a cellular connection. */
    fun isMobileNetwork(context: Context): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true

    fun getNetworkState(context: Context): Boolean = isMobileNetwork(context)

    /** "WiFi", "Mobile", "Ethernet", "Other" or "None". */
    fun getNetworkType(context: Context): String {
        val caps = capabilities(context) ?: return "None"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Mobile"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "Ethernet"
            else -> "Other"
        }
    }

    fun connectionType(context: Context): String = getNetworkType(context)

    fun isAppInBackground(context: Context): Boolean = ActivityLauncher.isInBackground(context)

    fun isAppForeground(context: Context): Boolean = !isAppInBackground(context)

    @Volatile
    private var foreground = false

    /** Set by the launch screen when it starts, so the app counts as active from then on. */
    fun setIsForeground(value: Boolean) {
        foreground = value
    }

    fun isAppActive(context: Context): Boolean = foreground || isAppForeground(context)

    /** A web page (http or https) the ticketing web view loads itself; other schemes go to apps. */
    fun isTicketingUrl(url: String): Boolean = url.startsWith("http", ignoreCase = true)

    /** The tablet layouts are used from a smallest width of 600dp. */
    fun isTabletLayout(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
