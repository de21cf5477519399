/*
 * Tracks network reachability and broadcasts it as ConnectionState events on the default EventBus.
 * Construction registers the instance as a network callback. onAvailable then reports the
 * connection at once, while onLost waits five seconds on a timer before reporting a loss, and a
 * later onAvailable disposes that pending timer. internetConnected can be read from outside but is
 * written only by postConnected and the networkState getter.
 */
package app.config

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import app.bindingadapters.AppStateHelper
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ConnectionMonitor(private val context: Context) : ConnectivityManager.NetworkCallback() {
    var internetConnected: Boolean = false
        private set
    private var wifiConnected: Boolean = false

    private var networkRequest: NetworkRequest? = null
    private var retryDisposable: Disposable? = null

    // Marks the connection as lost and refreshes the Wi-Fi flag
    private val networkState: ConnectionState
        get() {
            // Reading this property has a side effect: it clears internetConnected, so it is read
            // only on the loss path in onLost.
            internetConnected = false
            wifiConnected = AppStateHelper.getNetworkType(context) == "WiFi"
            return ConnectionState(internetConnected, wifiConnected)
        }

    init {
        // Without ACCESS_NETWORK_STATE no callback is registered, so internetConnected stays false
        // and no events are posted.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // From API 24 the callback follows the system default network. Exceptions from
            // registration are swallowed, which leaves the monitor silent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    connectivityManager.registerDefaultNetworkCallback(this)
                } catch (ignored: Exception) {
                }

            } else {
                // Below API 24 this builds a request for internet-capable cellular or Wi-Fi
                // networks. Its non-null value later marks this path in onLost.
                networkRequest = NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build()
                connectivityManager.registerNetworkCallback(networkRequest!!, this)
            }
        }
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Cancels a pending loss report, so a reconnect within five seconds is not followed by a
        // disconnected state.
        retryDisposable?.dispose()
        postConnected()
    }

    private fun postConnected() {
        internetConnected = true
        wifiConnected = AppStateHelper.getNetworkType(context) == "WiFi"
        EventBus.getDefault().post(ConnectionState(internetConnected, wifiConnected))
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // The loss is reported after a five-second delay, on the main thread, which gives a
        // replacement network time to come up.
        retryDisposable = Observable.timer(5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Only on the pre-API-24 path is the legacy activeNetworkInfo re-checked. If a
                // network is still connected, a connected state is posted instead of a loss.
                if (networkRequest != null && connectivityManager.activeNetworkInfo?.isConnected == true) {
                    postConnected()
                    return@subscribe
                }
                val connectionState = networkState
                EventBus.getDefault().post(connectionState)
            }
    }

    /**
     * Event payload. isWifiConnected is true when AppStateHelper reports the network type "WiFi".
     */
    data class ConnectionState(val internetConnected: Boolean, val isWifiConnected: Boolean)
}
