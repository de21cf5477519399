/*
 * Lists the account's registered devices and removes one or all of them, each returning a Result.
 */
package app.auth

import app.model.DeviceOperationStatus
import app.model.RegisteredDevice
import app.zenlevel.Result

interface DeviceRepository {
    suspend fun getRegisteredDevices(): Result<List<RegisteredDevice>>
    suspend fun removeDevice(deviceSignature: String): Result<DeviceOperationStatus>
    suspend fun removeAllDevices(): Result<DeviceOperationStatus>
}
