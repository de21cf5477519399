/*
 * Runs device listing and removal against the account API for the current account on the IO
 * dispatcher. safeApiCall wraps each network call into a Result. Every method first reads a valid
 * account id and returns an empty ErrorInfo when that id is blank, without calling the API.
 */
package app.auth

import app.api.AccountApi
import app.config.AccountManager
import app.config.DeviceStore
import app.model.DeviceOperationStatus
import app.model.RegisteredDevice
import app.network3.Provider
import com.telvilia.mobile.video.core.errors.ErrorInfo
import kotlinx.coroutines.Dispatchers
import app.zenlevel.Result
import video.support.safeApiCall

class DeviceRepositoryImpl(private val umsService: Provider<AccountApi>, private val accountManager: AccountManager, private val deviceManager: DeviceStore) : DeviceRepository {

    override suspend fun getRegisteredDevices(): Result<List<RegisteredDevice>> {
        val accountId = this.accountManager.getValidAccountId()
        return if (accountId.length > 0) {
            safeApiCall(Dispatchers.IO) {
                // Each device is flagged as current when its signature equals this device's stored
                // signature. Only that one entry can come back marked current.
                umsService.get().getDevices(accountId).data.map { device ->
                    device.copy(isCurrentDevice = device.signature == deviceManager.deviceSignature)
                }
            }
        } else {
            Result.Error(ErrorInfo())
        }
    }

    override suspend fun removeDevice(deviceSignature: String): Result<DeviceOperationStatus> {
        // Removing the device's own signature is refused before any account lookup or network
        // call.
        if (deviceSignature == deviceManager.deviceSignature) {
            return Result.Error(ErrorInfo())
        }
        val accountId = this.accountManager.getValidAccountId()
        return if (accountId.length > 0) {
            safeApiCall(Dispatchers.IO) {
                umsService.get().removeDevice(accountId, deviceSignature).data
            }
        } else {
            Result.Error(ErrorInfo())
        }
    }

    override suspend fun removeAllDevices(): Result<DeviceOperationStatus> {
        val accountId = this.accountManager.getValidAccountId()
        return if (accountId.length > 0) {
            safeApiCall(Dispatchers.IO) {
                // This removes all of the account's devices in one call, and unlike removeDevice
                // it does not exclude the current one.
                umsService.get().removeDevices(accountId).data
            }
        } else {
            Result.Error(ErrorInfo())
        }
    }
}
