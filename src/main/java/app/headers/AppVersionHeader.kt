/*
 * Builds one app-identity header by reading token, device and account values from the injected
 * stores on each call and joining them with Android, screen and network details into a
 * pipe-delimited string. provideHeaders ignores the incoming headers and returns a map with
 * exactly one entry, so its content reflects store state at request time.
 */
package app.headers

import android.content.Context
import android.os.Build
import app.config.AccountManager
import app.config.DeviceStore
import app.config.ProfileSettingsStore
import app.network3.NetworkHeaderProvider
import app.zenlevel.DisplayUtils
import app.zenlevel.NetworkUtils

/**
 * App version and device info header provider.
 * 
 * Builds the app info header with device and user information.
 * This header contains app version, Android version, device info, and user identifiers.
 */
class AppVersionHeader(
    private val context: Context,
    private val appVersion: String,
    private val tokenManager: ProfileSettingsStore,
    private val deviceManager: DeviceStore,
    private val accountManager: AccountManager
) : NetworkHeaderProvider {

    override fun provideHeaders(currentHeaders: Map<String, String>): Map<String, String> {
        val androidVersion = Build.VERSION.RELEASE
        // Values are read fresh on every call, so an updated token or device value reaches the
        // next request without rebuilding this provider.
        val tokenFlagD = tokenManager.accessToken
        val fcmToken = deviceManager.fcmToken
        val deviceId = deviceManager.deviceUuid
        val deviceType = deviceManager.deviceType
        val deviceSignature = deviceManager.deviceSignature
        val screenSize = DisplayUtils.getScreenSize(context)
        val pcid = deviceManager.pcid
        val memberId = accountManager.memberSrl
        val networkType = NetworkUtils.getNetworkType(context)

        // Arguments fill the %s slots by position; the empty strings and "0" hold fixed slots, so
        // adding or dropping an argument shifts every later field.
        return LinkedHashMap<String, String>().apply {
            // App header with 21 pipe-separated fields
            val appHeader = String.format(
                "COUPANG|ANDROID|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s",
                androidVersion,
                appVersion,
                tokenFlagD,
                fcmToken,
                deviceId,
                "",
                deviceType,
                deviceSignature,
                "",
                screenSize,
                pcid,
                "",
                "0",
                memberId,
                networkType,
                "", "", "", "", "", ""
            )
            put("coupang-app", appHeader)
        }
    }

    companion object
}
