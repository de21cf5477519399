/*
 * Builds a flat map of string request parameters describing the app and the device on each call.
 * It combines fixed values, the injected app version, identifiers read from DeviceStore, and
 * values taken from the Context and the system. With a null context, density and resolution become
 * empty strings, and NetworkUtils still receives the null context.
 */
package app.info

import android.content.Context
import android.os.Build
import app.config.DeviceStore
import app.zenlevel.DisplayUtils
import app.zenlevel.NetworkUtils
import java.util.TimeZone

class CommonParams(
    private val appVersion: String,
    private val deviceManager: DeviceStore
) {
  fun buildParams(context: Context?): Map<String, String> {
    // Every value must be a non-null String, so the context-dependent entries fall back to an
    // empty string rather than null.
    return mapOf(
        "autoLogin" to "",
        "appName" to "play",
        "networkType" to NetworkUtils.getNetworkType(context),
        "deviceDensity" to (context?.let { DisplayUtils.getDensity(it).value } ?: ""),
        "pcid" to deviceManager.pcid,
        "osType" to "Android",
        "resolution" to (context?.let { DisplayUtils.getScreenSizeText(it) }
            ?: ""),
        "timeZone" to TimeZone.getDefault().id,
        "deviceModel" to deviceManager.deviceType,
        "appVersion" to appVersion,
        "osVersion" to Build.VERSION.RELEASE,
        "uuid" to deviceManager.deviceUuid,
        "deviceId" to deviceManager.deviceSignature
    )
  }
}
