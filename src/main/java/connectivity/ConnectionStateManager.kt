/*
 * Tracks whether the device has a Wi-Fi connection, some other connection or none, and pushes each
 * update to registered listeners. The constructor checks network-state permission, registers the
 * instance as a network callback and computes a starting state. onAvailable and onLost then
 * recompute the state from the active network and notify every listener, both under the instance
 * lock. onLost does its work in a coroutine that a later onAvailable cancels. After stopListening
 * unregisters the callback, the type lookup returns UNKNOWN.
 */
package connectivity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.telephony.TelephonyManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger
import java.util.concurrent.CopyOnWriteArrayList

class ConnectionStateManager constructor(context: Context) :
    ConnectivityManager.NetworkCallback() {
    /**
     * Null when the permission was denied or after stopListening, and every lookup then treats the
     * network type as UNKNOWN.
     */
    private var connectivityManager: ConnectivityManager? = null
    private lateinit var networkRequest: NetworkRequest
    /**
     * The coroutine started by the latest onLost, kept so that onAvailable can cancel it.
     */
    private var job: Job? = null

    enum class ConnectionType(private val label: String) {
        WIFI("WiFi"), MOBILE_2G("2G"), MOBILE_3G("3G"), MOBILE_4G("4G"), NOT_CONNECTED("-"), UNKNOWN("?");
    }

    /**
     * Copy-on-write, so notification can iterate over a snapshot while listeners are added or
     * cleared from other threads.
     */
    private val listeners = CopyOnWriteArrayList<(connectionState: ConnectionState) -> Unit>()

    /**
     * A new listener receives the current state at once, before it is added, so it need not wait
     * for the next change.
     */
    private fun addListener(listener: (connectionState: ConnectionState) -> Unit) {
        listener(connectionState)
        listeners.add(listener)
    }

    public var connectionState: ConnectionState = ConnectionState.NotAvailable
        private set

    enum class ConnectionState {
        NotAvailable, Cellular, DataAvailableWifi
    }

    /**
     * Classifies the active network by its legacy type and subtype. Example: a connected mobile
     * network with subtype HSPA gives MOBILE_3G and LTE gives MOBILE_4G. Any subtype not listed
     * gives UNKNOWN, and so does any type other than mobile or Wi-Fi.
     */
    private fun currentNetworkType(): ConnectionType {
        // A missing manager or no active network yields UNKNOWN, not NOT_CONNECTED.
        val activeNetwork = connectivityManager?.activeNetworkInfo ?: return ConnectionType.UNKNOWN

        return if (activeNetwork.isConnected) {
            when (activeNetwork.type) {
                ConnectivityManager.TYPE_MOBILE -> {
                    when (activeNetwork.subtype) {
                        TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GPRS -> ConnectionType.MOBILE_2G
                        TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EHRPD -> ConnectionType.MOBILE_3G
                        TelephonyManager.NETWORK_TYPE_LTE -> ConnectionType.MOBILE_4G
                        else -> ConnectionType.UNKNOWN
                    }
                }
                ConnectivityManager.TYPE_WIFI -> ConnectionType.WIFI
                else -> ConnectionType.UNKNOWN
            }
        } else {
            ConnectionType.NOT_CONNECTED
        }
    }

    fun stopListening() {
        connectivityManager?.apply {
            unregisterNetworkCallback(this@ConnectionStateManager)
        }
        connectivityManager = null
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        synchronized(this) {
            // Cancelling first stops an onLost coroutine that has not yet taken the lock from
            // overwriting this state later.
            job?.cancel()
            // Any network that is not Wi-Fi, including those of UNKNOWN type, counts as Cellular
            // here.
            connectionState = if (currentNetworkType() == ConnectionType.WIFI) {
                ConnectionState.DataAvailableWifi
            } else {
                ConnectionState.Cellular
            }
            listeners.forEach {
                it(connectionState)
            }
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // Runs on the IO dispatcher so the callback returns at once. The result is Wi-Fi or
        // NotAvailable but never Cellular, because only a remaining Wi-Fi connection is checked.
        job = CoroutineScope(Dispatchers.IO).launch {
            synchronized(this@ConnectionStateManager) {
                // Skips the update if onAvailable cancelled this job before the lock was taken.
                if (!isActive) return@launch
                connectionState =
                    if (currentNetworkType() == ConnectionType.WIFI) {
                        ConnectionState.DataAvailableWifi
                    } else {
                        ConnectionState.NotAvailable
                    }
                listeners.forEach {
                    it(connectionState)
                }
            }
        }

    }

    /**
     * onCellular runs on the main dispatcher within viewModelScope for every Cellular
     * notification, including an immediate one if the state is already Cellular. Other states are
     * ignored.
     */
    fun addToConnectivityListener(viewModelScope: CoroutineScope, onCellular: () -> Unit) {
        addListener {
            viewModelScope.launch(Dispatchers.Main) {
                if (it == ConnectionState.Cellular) {
                    onCellular()
                }
            }
        }
    }

    /**
     * Drops every listener, including those added through addToConnectivityListener. The network
     * callback stays registered until stopListening is called.
     */
    fun clearListeners() {
        listeners.clear()
    }

    /**
     * Without ACCESS_NETWORK_STATE no callback is registered and the state stays NotAvailable.
     */
    init {
        val punission =
            context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
        if (punission == PackageManager.PERMISSION_GRANTED) {
            connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // From Android N the callback follows the default network. Earlier versions request
            // any internet-capable cellular or Wi-Fi network instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // A registration failure is only logged, which leaves the manager set but no
                // callback active, so the state is computed once below and never updated.
                try {
                    connectivityManager!!.registerDefaultNetworkCallback(this)
                } catch (e: SecurityException) {
                    Logger.log("Exception $e")
                } catch (e: RuntimeException) {
                    Logger.log("Exception $e")
                } catch (e: Exception) {
                    Logger.log("Exception $e")
                }
            } else {
                networkRequest = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
                connectivityManager?.registerNetworkCallback(networkRequest, this)
            }
        }

        // The starting state puts Wi-Fi first, then treats any connected network as Cellular, and
        // otherwise sets NotAvailable.
        val isConnected: Boolean = connectivityManager?.activeNetworkInfo?.isConnected ?: false
        connectionState = when {
            currentNetworkType() == ConnectionType.WIFI -> {
                ConnectionState.DataAvailableWifi
            }
            isConnected -> {
                ConnectionState.Cellular
            }
            else -> {
                ConnectionState.NotAvailable
            }
        }
    }
}
