/*
 * Collects app, device, network, locale and identifier details into one SessionMetaData, built on
 * the first getMetaData call and cached for the provider's lifetime. The lazy initializer calls
 * buildMetaData, which reads version info from the package manager, OS release and model from
 * Build, an IP from network interfaces, locale and screen size from resources, and ids from the
 * IdentifierManager. Because the result is cached, later changes to identifier sources or locale
 * do not reach it.
 */
package app.tracking2

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import java.net.NetworkInterface
import java.util.Locale

class SessionMetaDataProvider(context: Context, identifierManager: IdentifierManager, settingData: LoggerSettings) {

    private val context = context
    private val identifierManager = identifierManager
    private val settingData = settingData

    // The app code is only sent with the V2 API.
    private val metaDataLazy = lazy {
        buildMetaData(context, identifierManager, if (settingData.version == ApiVersion.V2) settingData.appCode else null)
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build the metadata
     * only once.
     */
    fun getMetaData(): SessionMetaData = metaDataLazy.value

    companion object {

        private const val PACKAGE_INFO_FLAG = PackageManager.GET_META_DATA

        private fun buildMetaData(context: Context, identifierManager: IdentifierManager, appCode: String?): SessionMetaData {
            // Package info and locale are each looked up twice, once per field; library is a fixed
            // string.
            return SessionMetaData(
                versionCode = getVersionCode(context),
                versionName = getVersionName(context),
                osVersion = android.os.Build.VERSION.RELEASE,
                model = android.os.Build.MODEL,
                ip = getLocalIpAddress(),
                country = getLocale(context).country,
                locale = getLocale(context).language,
                resolution = getResolution(context),
                clientId = identifierManager.getClientId(),
                deviceId = identifierManager.getDeviceId(),
                library = "0.2.0",
                appCode = appCode
            )
        }

        // Returns the first non-loopback address of any network interface.
        private fun getLocalIpAddress(): String? {
            // Any exception while enumerating interfaces yields null instead of propagating.
            try {
                val interfaces = NetworkInterface.getNetworkInterfaces()
                while (interfaces.hasMoreElements()) {
                    val networkInterface = interfaces.nextElement()
                    val addresses = networkInterface.inetAddresses
                    while (addresses.hasMoreElements()) {
                        val address = addresses.nextElement()
                        // The result may be IPv4 or IPv6, depending on the order in which
                        // interfaces and addresses are enumerated.
                        if (!address.isLoopbackAddress) {
                            return address.hostAddress
                        }
                    }
                }
            } catch (e: Exception) {
                return null
            }

            // Also null when there are no interfaces or every address is loopback.
            return null
        }

        private fun getLocale(context: Context): Locale {
            // From API 24 the configuration holds a locale list whose first entry is the primary
            // locale; older releases have the single locale field.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales.get(0)
            } else {
                context.resources.configuration.locale
            }
        }

        private fun getResolution(context: Context): String {
            val width = context.resources.displayMetrics.widthPixels
            val height = context.resources.displayMetrics.heightPixels

            // Example: 1080 by 2340 pixels gives "1080x2340"; Locale.US keeps the digits ASCII.
            return String.format(Locale.US, "%dx%d", width, height)
        }

        private fun getVersionCode(context: Context): Int {
            val packageInfo = getPackageInfo(context) ?: return 0
            return packageInfo.versionCode
        }

        private fun getVersionName(context: Context): String {
            val packageInfo = getPackageInfo(context) ?: return ""
            // Missing package info or a null versionName both give an empty string.
            return packageInfo.versionName ?: ""
        }

        private fun getPackageInfo(context: Context): PackageInfo? {
            val result: PackageInfo?

            try {
                val packageManager = context.packageManager
                result = packageManager?.getPackageInfo(context.packageName, PACKAGE_INFO_FLAG)
            } catch (e: PackageManager.NameNotFoundException) {
                // A missing package yields null, which the callers map to 0 or an empty string; a
                // null packageManager also gives null.
                return null
            }

            return result
        }
    }
}
