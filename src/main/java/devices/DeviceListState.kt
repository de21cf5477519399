/*
 * Models the device list screen's states; Loaded carries the total device count and Error keeps
 * its error info private.
 */
package devices

import app.base.UiState
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class DeviceListState : UiState {
    object Hidden : DeviceListState()
    object Loading : DeviceListState()
    data class Loaded(val totalDevices: Int) : DeviceListState()
    object Empty : DeviceListState()
    data class Error(private val errorInfo: ErrorInfo) : DeviceListState()
}
