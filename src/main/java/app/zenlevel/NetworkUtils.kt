package app.zenlevel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * The kind of network the device is on, as the request headers and common log parameters name it: WIFI, MOBILE,
 * ETHERNET, or NONE when there is no connection (or no context to ask).
 */
object NetworkUtils {

    fun getNetworkType(context: Context?): String {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "NONE"
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "NONE"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> "NONE"
        }
    }
}
