package cast.discovery

import app.cast.AbstractCastDevice

/**
 * Implemented by DiscoveryManager. Each call carries the provider that raised it, so a receiver
 * can tell sources apart. Even onDiscoveryStateChanged, which concerns the provider's own state,
 * carries a device.
 */
interface DiscoveryCallback {
    /**
     * Called when the state of an active cast device changes
     */
    fun onDeviceChanged(
        provider: CastListenerSource,
        castDevice: AbstractCastDevice
    )

    /**
     * Called when a provider removes a device
     *
     * @param provider   the source of the device that was removed
     * @param castDevice the device that was removed
     */
    fun onDeviceRemoved(
        provider: CastListenerSource,
        castDevice: AbstractCastDevice
    )

    /**
     * Called when the state of a known cast device changes
     */
    fun onDeviceUpdated(
        provider: CastListenerSource,
        castDevice: AbstractCastDevice
    )

    /**
     * Called when a provider discovers a device
     *
     * @param provider   the source of the device that was added
     * @param castDevice the device that was added
     */
    fun onDeviceAdded(
        provider: CastListenerSource,
        castDevice: AbstractCastDevice
    )

    /**
     * Called when a discovery provider changes state
     *
     * @param provider the source of the discovery event
     */
    fun onDiscoveryStateChanged(
        provider: CastListenerSource,
        castDevice: AbstractCastDevice
    )
}
