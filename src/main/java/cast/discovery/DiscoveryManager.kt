/*
 * Collects cast devices reported by a CastProvider and passes its callback events on to registered
 * CastDeviceListeners. The init block creates one provider, hands it this manager as its
 * DiscoveryCallback, and stores it under its providerName. The provider then calls the overrides,
 * which keep the devices list in step on add and remove and notify every listener. Listeners and
 * devices sit in copy-on-write lists, so listener loops and readers of getDevices iterate a
 * snapshot while events add or remove entries.
 */
package cast.discovery

import android.content.Context
import app.cast.AbstractCastDevice
import app.cast5.CastDeviceListener
import dralerix.CastProvider
import java.util.concurrent.CopyOnWriteArrayList
import logging.Logger

class DiscoveryManager(private val context: Context) : DiscoveryCallback {
    private val listeners = CopyOnWriteArrayList<CastDeviceListener>()
    private val providers = HashMap<String?, CastListenerSource?>()
    private val devices = CopyOnWriteArrayList<AbstractCastDevice>()

    override fun onDeviceChanged(provider: CastListenerSource, castDevice: AbstractCastDevice) {
        for (listener in listeners) {
            listener.onDeviceConnected(castDevice)
        }
    }

    override fun onDeviceRemoved(provider: CastListenerSource, castDevice: AbstractCastDevice) {
        // Removal matches by equals, so a device with no match leaves the list unchanged, but
        // listeners are still notified.
        devices.remove(castDevice)
        for (listener in listeners) {
            listener.onDevicesUpdated()
        }
    }

    override fun onDeviceUpdated(provider: CastListenerSource, castDevice: AbstractCastDevice) {
        for (listener in listeners) {
            listener.onDeviceDisconnected(castDevice)
        }
    }

    override fun onDeviceAdded(provider: CastListenerSource, castDevice: AbstractCastDevice) {
        devices.add(castDevice)
        for (listener in listeners) {
            listener.onDevicesUpdated()
        }
    }

    override fun onDiscoveryStateChanged(provider: CastListenerSource, castDevice: AbstractCastDevice) {
        for (listener in listeners) {
            listener.onDevicesUpdated()
        }
    }

    fun addListener(listener: CastDeviceListener) {
        // A listener that is already registered is ignored, so it gets no duplicate entry or extra
        // callback. Otherwise it receives onDevicesUpdated before it joins the list, so it can
        // read getDevices straight away.
        if (listeners.contains(listener)) return
        //immediately push current devices
        listener.onDevicesUpdated()
        listeners.add(listener)
        Logger.log("registered discovery listener")
    }

    fun removeListener(listener: CastDeviceListener) {
        listeners.remove(listener)
        Logger.log("unregistered discovery listener")
    }

    fun stopAll() {
        providers.forEach { (name, provider) ->
            provider!!.stop()
        }
    }

    fun getDevices(): List<AbstractCastDevice> {
        // Returns the backing list itself, not a copy, so callers see later additions and
        // removals.
        return devices
    }

    init {
        val provider: CastListenerSource = CastProvider(context, this)
        providers[provider.providerName] = provider
    }
}
