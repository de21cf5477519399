/*
 * Wraps a DiscoveryManager behind one shared instance, passing device lists and listener
 * registration straight through to it. Its own listener, added at construction, records the most
 * recently connected device, so connectionStatus can query that device's cast service.
 */
package app.cast5

import android.content.Context
import app.cast.AbstractCastDevice
import cast.discovery.DiscoveryManager
import com.telvilia.mobile.video.MainApplication

class CastManager private constructor(private val context: Context) {
    private val discovery = DiscoveryManager(context)
    private var connectedDevice: AbstractCastDevice? = null
    /**
     * Internal listener that keeps connectedDevice current, so connectionStatus reads from the
     * active device.
     */
    private val listener = object : CastDeviceListener {
        override fun onDevicesUpdated() { }

        override fun onDeviceConnected(castDevice: AbstractCastDevice) {
            connectedDevice = castDevice
        }

        override fun onDeviceDisconnected(castDevice: AbstractCastDevice) {
            connectedDevice = null
        }
    }

    init {
        discovery.addListener(listener)
    }

    fun addListener(listener: CastDeviceListener) {
        discovery.addListener(listener)
    }

    val devices: List<AbstractCastDevice>
        get() = discovery.getDevices()

    /**
     * Zero when no device is connected or when the connected device has no castService.
     */
    val connectionStatus: Int
        get() = connectedDevice?.castService?.getStatus() ?: 0

    fun removeListener(listener: CastDeviceListener) {
        discovery.removeListener(listener)
    }

    /**
     * Stops discovery but leaves registered listeners in place.
     */
    fun stopDiscovery() {
        discovery.stopAll()
    }

    companion object {
        private var instance: CastManager? = null

        /**
         * Builds the instance on the first call from the application context; later calls return
         * that same instance.
         */
        fun getOrCreate(): CastManager {
            if (instance == null) {
                instance = CastManager(MainApplication.applicationContext)
            }

            return instance!!
        }
    }
}
