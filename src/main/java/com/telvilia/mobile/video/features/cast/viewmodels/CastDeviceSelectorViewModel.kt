/*
 * The selector's lifecycle drives scanning: start clears the devices, sets Scanning, starts the
 * provider and posts a timeout, and stop cancels the timeout and stops the provider. Discovery
 * callbacks are posted to the main thread, where devices are kept by device id and each change
 * publishes DeviceFound or Idle.
 */
package com.telvilia.mobile.video.features.cast.viewmodels

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.RemoteConfigRepository
import app.cast.AbstractCastDevice
import app.cast.viewmodel.DeviceScanState
import cast.discovery.CastListenerSource
import cast.discovery.DiscoveryCallback
import dralerix.CastProvider

/**
 * Scans for cast devices while the device selector sheet is started, and reports the devices found
 * as a DeviceScanState. A scan that finds nothing within the configured discovery time ends Idle.
 */
class CastDeviceSelectorViewModel(
    context: Context,
    private val remoteConfigRepository: RemoteConfigRepository
) : ViewModel(), DiscoveryCallback {

    /**
     * Starts Idle, turns Scanning on each start, then follows the device map; written only on the
     * main thread.
     */
    val state = MutableLiveData<DeviceScanState>(DeviceScanState.Idle)

    /**
     * Keeps first-seen order; a device reported again under the same id replaces its entry but
     * keeps its place.
     */
    private val devices = LinkedHashMap<String, AbstractCastDevice>()
    private val provider = CastProvider(context.applicationContext, this)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * If a device arrived in time this does nothing, so DeviceFound stays; otherwise Scanning
     * turns to Idle.
     */
    private val scanTimeout = Runnable {
        if (devices.isEmpty()) state.value = DeviceScanState.Idle
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            startScan()
        }

        override fun onStop(owner: LifecycleOwner) {
            stopScan()
        }
    }

    /**
     * Must be added to the selector's lifecycle, or no scan ever starts.
     */
    fun getLifecycleObserver(): LifecycleObserver = lifecycleObserver

    /** The TV app install guide page from the cast config, or null without one. */
    fun getDeviceSelectorUrl(): String? =
        remoteConfigRepository.getCastConfig()?.appInstallGuideUrl?.takeIf { it.isNotEmpty() }

    private fun startScan() {
        // Cleared so a stop and start rescans from empty and devices from the last scan are not
        // shown.
        devices.clear()
        state.value = DeviceScanState.Scanning
        provider.start()
        // Without a cast config the scan waits 10_000 ms, which is 10 seconds.
        val timeout = remoteConfigRepository.getCastConfig()?.discoveryTimeoutDurationInMs ?: DEFAULT_DISCOVERY_TIMEOUT_MS
        // Removing first leaves a single pending timeout when start runs again.
        handler.removeCallbacks(scanTimeout)
        handler.postDelayed(scanTimeout, timeout)
    }

    private fun stopScan() {
        handler.removeCallbacks(scanTimeout)
        provider.stop()
    }

    override fun onDeviceAdded(provider: CastListenerSource, castDevice: AbstractCastDevice) {
        // Callbacks may come on another thread; posting keeps map access on the main thread, where
        // LiveData.value must be set.
        handler.post {
            devices[castDevice.deviceId] = castDevice
            publishDevices()
        }
    }

    override fun onDeviceUpdated(provider: CastListenerSource, castDevice: AbstractCastDevice) {
        // Updates are handled as adds, so the entry for that id is inserted or replaced.
        onDeviceAdded(provider, castDevice)
    }

    override fun onDeviceChanged(provider: CastListenerSource, castDevice: AbstractCastDevice) {
        onDeviceAdded(provider, castDevice)
    }

    override fun onDiscoveryStateChanged(provider: CastListenerSource, castDevice: AbstractCastDevice) {
        onDeviceAdded(provider, castDevice)
    }

    override fun onDeviceRemoved(provider: CastListenerSource, castDevice: AbstractCastDevice) {
        handler.post {
            // Removing the last device publishes Idle, even while the scan is still running.
            devices.remove(castDevice.deviceId)
            publishDevices()
        }
    }

    private fun publishDevices() {
        state.value = if (devices.isEmpty()) DeviceScanState.Idle else DeviceScanState.DeviceFound(devices.values.toList())
    }

    override fun onCleared() {
        // Stops the provider and the pending timeout when the view model is destroyed.
        stopScan()
        super.onCleared()
    }

    private companion object {
        const val DEFAULT_DISCOVERY_TIMEOUT_MS = 10_000L
    }
}
