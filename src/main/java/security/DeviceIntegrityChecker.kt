package security

import android.content.Context
import android.os.Build

/**
 * Tells whether the app runs on an emulator, from the build properties the emulator images carry.
 * The answer goes to the callback on the caller's thread.
 */
class DeviceIntegrityChecker private constructor(private val context: Context) {

    fun check(callback: (Boolean) -> Unit) {
        callback(isEmulator())
    }

    private fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.startsWith("unknown") ||
            Build.MODEL.contains("google_sdk") ||
            Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") ||
            Build.MANUFACTURER.contains("Genymotion") ||
            (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
            Build.PRODUCT.startsWith("sdk") ||
            Build.PRODUCT == "google_sdk" ||
            Build.HARDWARE == "goldfish" ||
            Build.HARDWARE == "ranchu"

    companion object {
        fun with(context: Context): DeviceIntegrityChecker = DeviceIntegrityChecker(context.applicationContext)
    }
}
