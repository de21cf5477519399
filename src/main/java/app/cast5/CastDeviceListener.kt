/*
 * Callbacks for device list changes and for devices connecting or disconnecting.
 */
package app.cast5

import app.cast.AbstractCastDevice

interface CastDeviceListener {
    fun onDevicesUpdated()

    fun onDeviceDisconnected(castDevice: AbstractCastDevice)

    fun onDeviceConnected(castDevice: AbstractCastDevice)
}
