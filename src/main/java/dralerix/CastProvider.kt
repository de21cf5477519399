/*
 * Discovers cast receivers through MediaRouter, keeps one CastDevice2 per cast device id and
 * reports additions, changes and removals to the DiscoveryCallback. start requests the shared
 * CastContext asynchronously and, once that succeeds, registers routeCallback with the merged
 * selector and discovery requested; stop cancels a pending removal pass and unregisters the
 * callback. Every route event except removal goes through resolveDevice, which filters the route,
 * creates or refreshes the cached device and cancels any pending removal of it. Removals are
 * deferred: ids are queued and a one-shot timer drains them after DEVICE_REMOVAL_PERIOD, so a
 * route that reappears within that window produces no removal event.
 */
package dralerix

import android.content.Context
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import app.cast.AbstractCastDevice
import app.cast2.CastDevice2
import app.cast3.DraleRixProvider
import cast.discovery.CastListenerSource
import cast.discovery.DiscoveryCallback
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.tasks.Task
import logging.Logger
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class CastProvider(private val context: Context, val discoveryListeners: DiscoveryCallback) : CastListenerSource {
    override val providerName: String = DISCOVERY_PROVIDER_NAME

    /**
     * Cached devices by cast device id; an entry lives from the first usable route event until
     * removePendingDevices drains its id. It is used both from route callbacks and from the timer
     * thread.
     */
    private val devicesById = ConcurrentHashMap<String, CastDevice2>()
    /**
     * Assigned only here; every use goes through a safe call.
     */
    private var mediaRouter: MediaRouter? = MediaRouter.getInstance(context)

    //TODO : Why array list here
    private val removedDeviceIds = CopyOnWriteArrayList<String>()

    /**
     * Replaced in onSessionReady by the Cast framework's merged selector; isRouteUsable tests
     * every route against it.
     */
    private var routeSelector = MediaRouteSelector.EMPTY
    /**
     * Non-null only while a removal pass is pending; the timer thread writes it back to null,
     * hence volatile.
     */
    @Volatile
    private var removalTimer: Timer? = null

    /**
     * Any of these callbacks except onRouteRemoved can create a device and fire onDeviceAdded
     * before its own event, because they all go through resolveDevice first.
     */
    private val routeCallback = object : MediaRouter.Callback() {
        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
            Logger.debug("MediaRoute update: route added")
            resolveDevice(route)
        }

        // Only a selected route yields onDeviceChanged; changes to other routes still refresh the
        // cache and may fire onDiscoveryStateChanged inside resolveDevice.
        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
            Logger.debug("MediaRoute update: route changed ")

            val castDevice = resolveDevice(route)

            if (castDevice != null && route.isSelected) {
                discoveryListeners.onDeviceChanged(this@CastProvider, castDevice)
            }
        }

        // No isRouteUsable check here: any route whose extras carry a CastDevice queues its id,
        // even one never cached, and removePendingDevices then skips it.
        override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
            Logger.debug("MediaRoute update: route removed")
            val extras = route.extras
            val device = CastDevice.getFromBundle(extras) ?: return

            val deviceId = device.deviceId
            if (!removedDeviceIds.contains(deviceId)) {
                removedDeviceIds.add(deviceId)
            }

            // Only the first removal in a window starts the timer; later ids join the same pass
            // because it reads the whole list when it fires.
            if (removalTimer == null) {
                scheduleRemoval()
            }
        }

        override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
            Logger.debug("MediaRoute update: route selected")
            val castDevice = resolveDevice(route)

            if (castDevice != null) {
                discoveryListeners.onDeviceChanged(this@CastProvider, castDevice)
            }
        }

        // Unselection is reported as onDeviceUpdated, while selection in onRouteSelected is
        // reported as onDeviceChanged.
        override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
            Logger.debug("MediaRoute update: route unselected")
            val castDevice = resolveDevice(route)
            if (castDevice != null) {
                discoveryListeners.onDeviceUpdated(this@CastProvider, castDevice)
            }
        }
    }

    /**
     * run clears removalTimer before draining, so a removal arriving during the pass starts a
     * fresh timer. Example: removals at 0 ms and 1000 ms are both handled by one pass at 3000 ms.
     */
    private fun scheduleRemoval() {
        Logger.debug("Removal timer created")
        removalTimer = Timer()
        removalTimer!!.schedule(object : TimerTask() {
            override fun run() {
                removalTimer = null

                removePendingDevices()
            }
        }, DEVICE_REMOVAL_PERIOD.toLong())
    }

    /**
     * Ids with no entry in devicesById produce no event. The ids handled in one pass are cleared
     * after it.
     */
    private fun removePendingDevices() {
        // A snapshot, so ids queued while the loop runs are not dropped by the removeAll below and
        // wait for the next pass.
        val pendingIds = removedDeviceIds.toList()
        for (deviceId in pendingIds) {
            Logger.debug("Removing device id: $deviceId")
            val castDevice = devicesById.remove(deviceId)

            if (castDevice != null) {
                discoveryListeners.onDeviceRemoved(this, castDevice)
            }
        }

        removedDeviceIds.removeAll(pendingIds)
    }

    /**
     * Returns null for unusable routes, non-TV routes and routes whose extras carry no CastDevice;
     * otherwise returns the cached device, creating it with onDeviceAdded or refreshing it with
     * onDiscoveryStateChanged only when updateDevice finds a difference.
     */
    private fun resolveDevice(route: MediaRouter.RouteInfo): AbstractCastDevice? {
        if (!isRouteUsable(route)) {
            return null
        }
        val extras = route.extras
        var castDevice: CastDevice2? = null
        val cDevice = CastDevice.getFromBundle(extras)
        if (cDevice != null && route.deviceType == MediaRouter.RouteInfo.DEVICE_TYPE_TV) {
            val uid = cDevice.deviceId
            castDevice = devicesById[uid]

            val isNewDevice = castDevice == null

            // Seeing the device again cancels its queued removal, so a route removed and re-added
            // within DEVICE_REMOVAL_PERIOD keeps its cached entry and produces no onDeviceRemoved.
            if (removedDeviceIds.contains(cDevice.deviceId)) {
                removedDeviceIds.remove(cDevice.deviceId)
            }

            if (isNewDevice) {
                castDevice = createDevice(route, cDevice)

                // createDevice takes its id from the same CastDevice, so this key equals uid.
                devicesById[castDevice.deviceId] = castDevice
                discoveryListeners.onDeviceAdded(this, castDevice)
            } else if (castDevice != null && updateDevice(cDevice, castDevice, route)) {
                Logger.debug("Cast device info updated")
                discoveryListeners.onDiscoveryStateChanged(this, castDevice)
            }
        }
        return castDevice
    }

    /**
     * The id and friendly name come from the CastDevice in the route extras; a DraleRixProvider
     * built for the new device is passed to setService through CastDevice2.DeviceUpdater.
     */
    private fun createDevice(routeInfo: MediaRouter.RouteInfo, mediaRouteCastDevice: CastDevice): CastDevice2 {
        val deviceId = mediaRouteCastDevice.deviceId
        val deviceName = mediaRouteCastDevice.friendlyName
        val castDevice = CastDevice2(deviceId, deviceName, routeInfo)

        val prov = DraleRixProvider(this.context, castDevice)

        CastDevice2.DeviceUpdater(castDevice).setService(prov)

        return castDevice
    }

    /**
     * Returns true when the friendly name differs or the route is not equal to the stored one;
     * each difference is applied through DeviceUpdater before returning.
     */
    private fun updateDevice(mediaRouteCastDevice: CastDevice, existingDevice: CastDevice2, route: MediaRouter.RouteInfo): Boolean {
        var modified = false

        val updater = CastDevice2.DeviceUpdater(existingDevice)

        if (existingDevice.displayName != mediaRouteCastDevice.friendlyName) {
            val deviceName = mediaRouteCastDevice.friendlyName
            updater.setDisplayName(deviceName)
            modified = true
        }

        if (route != existingDevice.routeInfo) {
            updater.setRouteInfo(route)
            modified = true
        }

        return modified
    }

    private fun isRouteUsable(route: MediaRouter.RouteInfo): Boolean {
        // Exclude default route, route from bluetooth, disabled route, route not matching
        // selector.
        return !route.isDefaultOrBluetooth && route.isEnabled && route.matchesSelector(routeSelector)
    }

    /**
     * A failed task leaves discovery unregistered. Removing the callback before adding it keeps a
     * single registration when start runs again.
     */
    private fun onSessionReady(task: Task<CastContext>) {
        if (task.isSuccessful) {

            val castContext = task.result

            routeSelector = castContext.mergedSelector
            if (routeSelector == null) {
                routeSelector = MediaRouteSelector.EMPTY
            }

            mediaRouter?.removeCallback(routeCallback)

            mediaRouter?.addCallback(
                    routeSelector,
                    routeCallback,
                    MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)

            Logger.debug("MediaRoute callback started")
        }
    }

    /**
     * Calls stop first so a repeated start leaves no old timer or callback behind. Nothing is
     * registered when GMS is unavailable, and any exception is printed and passed to ErrorLogger,
     * leaving discovery off.
     */
    override fun start() {
        stop()

        Logger.debug("Start")
        try {

            if (CastHelper.isGMSAvailable(context)) {
                // This executor serves only the CastContext request and is shut down in its
                // completion listener.
                val executor = Executors.newSingleThreadExecutor()

                // This local shadows the field, which is why the Android context is reached as
                // this.context.
                val context: Task<CastContext> = CastContext.getSharedInstance(this.context, executor)

                context.addOnCompleteListener { task ->
                    executor.shutdown()
                    onSessionReady(task)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.notify(e)
        }

    }

    /**
     * devicesById and removedDeviceIds are not cleared, so cached devices survive a stop and
     * start, and queued ids stay until a later pass or a reappearing route clears them.
     */
    override fun stop() {
        cancelRemovalTimer()

        mediaRouter?.removeCallback(routeCallback)

        Logger.debug("Stopped")
    }

    private fun cancelRemovalTimer() {
        if (removalTimer != null) {
            removalTimer!!.cancel()
            removalTimer = null
        }
    }

    companion object {
        private val DISCOVERY_PROVIDER_NAME = "DraleRixProvider"
        /**
         * Delay in milliseconds passed to Timer.schedule.
         */
        private val DEVICE_REMOVAL_PERIOD = 3000
    }
}
