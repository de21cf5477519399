/*
 * Models a device scan as one of three states, and only DeviceFound carries devices.
 */
package app.cast.viewmodel

import app.cast.AbstractCastDevice

sealed class DeviceScanState {
    object Scanning : DeviceScanState()
    data class DeviceFound(val devices: List<AbstractCastDevice>) : DeviceScanState()
    object Idle : DeviceScanState()
}
