/*
 * Bridges the device repository to the UI through two LiveData streams: one carrying the
 * registered-device list, one carrying the screen state. Each operation launches on
 * viewModelScope, sets an interim state, waits for the repository and then publishes the outcome.
 * Any Result.Error becomes an Error state and is also posted to the default EventBus.
 */
package com.telvilia.mobile.video.features.devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.DeviceRepository
import app.base.BaseViewModel
import devices.DeviceListState
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch
import app.model.RegisteredDevice
import app.zenlevel.Result

class RegisteredDevicesViewModel(private val deviceRepository: DeviceRepository) : BaseViewModel() {

    /**
     * Cached copy of the last successfully loaded list, empty until a refresh succeeds; setDevices
     * replaces it without publishing to deviceListLiveData.
     */
    private var devices: List<RegisteredDevice> = emptyList()

    private val deviceListLiveData = MutableLiveData<List<RegisteredDevice>>()
    private val stateLiveData = MutableLiveData<DeviceListState>()

    init {
        // Observers see Loading before any refresh has been started.
        stateLiveData.value = DeviceListState.Loading
    }

    fun getStateLiveData(): LiveData<DeviceListState> = stateLiveData
    fun getDeviceListLiveData(): LiveData<List<RegisteredDevice>> = deviceListLiveData

    fun getDevices() : List<RegisteredDevice> = devices

    fun setDevices(list: List<RegisteredDevice>) {
        devices = list
    }

    fun refreshDeviceList() {
        viewModelScope.launch {
            // Assigning value directly works because viewModelScope runs on the main thread.
            stateLiveData.value = DeviceListState.Loading

            val response = deviceRepository.getRegisteredDevices()

            if (response is Result.Success) {
                setDevices(response.data)
                // The list is published before the Loaded state, so a state observer can already
                // read it; for example, three devices give Loaded(3).
                deviceListLiveData.value = getDevices()
                stateLiveData.value = DeviceListState.Loaded(getDevices().size)
            }

            if (response is Result.Error) {
                stateLiveData.value = DeviceListState.Error(response.errorInfo)
            }

            if (response is Result.Error) {
                EventBus.getDefault().post(response.errorInfo)
            }
        }
    }

    fun removeAllDevices() {
        viewModelScope.launch {
            // Shows Empty while the request runs and Hidden on success; neither the cached list
            // nor deviceListLiveData is changed here.
            stateLiveData.value = DeviceListState.Empty
            val response = deviceRepository.removeAllDevices()

            if (response is Result.Success) {
                val status = response.data
                stateLiveData.value = DeviceListState.Hidden
            }

            if (response is Result.Error) {
                stateLiveData.value = DeviceListState.Error(response.errorInfo)
            }

            if (response is Result.Error) {
                EventBus.getDefault().post(response.errorInfo)
            }
        }
    }

    /**
     * Removes one device by the signature passed in, with the same state sequence as
     * removeAllDevices.
     */
    fun removeDevice(deviceSignature: String) {
        viewModelScope.launch {
            stateLiveData.value = DeviceListState.Empty
            val response = deviceRepository.removeDevice(deviceSignature)

            if (response is Result.Success) {
                val status = response.data
                stateLiveData.value = DeviceListState.Hidden
            }

            if (response is Result.Error) {
                stateLiveData.value = DeviceListState.Error(response.errorInfo)
            }

            if (response is Result.Error) {
                EventBus.getDefault().post(response.errorInfo)
            }
        }
    }

}
