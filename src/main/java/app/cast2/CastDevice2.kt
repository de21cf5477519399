/*
 * Represents a cast device bound to a MediaRouter route, built from an id, display name and route.
 * The route's setter is private, so DeviceUpdater is how code outside the class swaps the route,
 * display name or cast service on an existing instance.
 */
package app.cast2

import androidx.mediarouter.media.MediaRouter
import app.cast.AbstractCastDevice
import cast.CastController

class CastDevice2 : AbstractCastDevice {
	var routeInfo: MediaRouter.RouteInfo // The media router route this device casts to
		private set

	constructor(deviceId: String, displayName: String, routeInfo: MediaRouter.RouteInfo) : super(deviceId, displayName) {
		this.routeInfo = routeInfo
	}

	/**
	 * Holds one device reference and writes straight into its fields, so changes show up to every
	 * holder of that device.
	 */
	class DeviceUpdater {
		private val device: CastDevice2

		constructor(castDevice: CastDevice2) {
			this.device = castDevice
		}

		fun setService(castService: CastController) {
			device.castService = castService
		}

		fun setDisplayName(displayName: String) {
			device.displayName = displayName
		}

		fun setRouteInfo(routeInfo: MediaRouter.RouteInfo) {
			device.routeInfo = routeInfo
		}
	}
}
