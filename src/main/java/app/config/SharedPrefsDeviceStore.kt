/*
 * Persists device identifiers and the push token in a SecurePreferences-backed preferences file,
 * creating identifiers lazily on first read. deviceUuid is derived from ANDROID_ID when available
 * and is otherwise random. pcid falls back to a generated timestamp-plus-random id stored under
 * its own key. clear removes the signature and pcid but keeps the UUID, the generated pcid and the
 * FCM token.
 */
package app.config

import android.content.Context
import android.provider.Settings
import app.auth.storage.SecurePreferences
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.UUID
import kotlin.math.absoluteValue

class SharedPrefsDeviceStore(
    private val context: Context,
    securePreferences: SecurePreferences,
    private val deviceTypeProvider: DeviceTypeProvider
) : DeviceStore{

    private val preferences = securePreferences.getSharedPreferences("prefs.devicemanager")

    override var deviceSignature: String
        get() = preferences.getString("deviceSignature", "") ?: ""
        set(value) {
            preferences.edit().apply {
                putString("deviceSignature", value)
                apply()
            }
        }

    override var pcid: String
        get() = preferences.getString("pcid", getOrCreateGeneratedPcId()) ?: getOrCreateGeneratedPcId()
        set(value) {
            preferences.edit().run {
                putString("pcid", value)
                // commit writes synchronously, unlike the apply used for the signature and the
                // token.
                commit()
            }
        }

    override var fcmToken: String
        get() = preferences.getString("fcmToken", "") ?: ""
        set(value) {
            preferences.edit().apply {
                putString("fcmToken", value)
                apply()
            }
        }

    override val deviceUuid: String
        get() {
            // Generated once and saved to preferences, so later reads return the saved value.
            var deviceUuid = readDeviceUuid()
            if (deviceUuid.isEmpty()) {
                deviceUuid = generateDeviceUuid()
                saveDeviceUuid(deviceUuid)
            }
            return deviceUuid
        }

    private var cachedDeviceUuid: String? = null
    /**
     * Computed once per instance from deviceType and cached. Example: a TV device yields "BIGTV".
     */
    override val deviceCategory: String
        get() {
            if (cachedDeviceUuid == null) {
                cachedDeviceUuid = when (deviceType) {
                    "tv" -> "BIGTV"
                    "tablet" -> "ANDROIDTABLET"
                    else -> "ANDROIDMOBILE"
                }

            }
            return cachedDeviceUuid!!
        }

    override val deviceType: String
        get() = when {
            // TV is checked before tablet, so a device that reports both is "tv".
            deviceTypeProvider.isTv -> "tv"
            deviceTypeProvider.isTablet -> "tablet"
            else -> "mobile"
        }

    override fun clear() {
        preferences.edit().apply {
            remove("deviceSignature")
            remove("pcid")
            apply()
        }
    }

    /**
     * Concatenates the current millis with the absolute value of a random Int. Example: millis
     * 1000 and random -42 give "100042".
     */
    private fun generateRandomId() = "${System.currentTimeMillis()}${(Int.MIN_VALUE..Int.MAX_VALUE).random().absoluteValue}"
    private fun generateDeviceUuid(): String {
        val deviceUuid: String
        try {
            // Any exception here falls back to a random UUID, so the store still receives a value
            // to save.
            deviceUuid = computeAndroidIdUuid()
        } catch (exception: Exception) {
            ErrorLogger.log(exception)
            return UUID.randomUUID().toString()
        }
        return deviceUuid
    }

    private fun computeAndroidIdUuid(): String {
        val uuid: UUID
        try {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // A name-based UUID from the same ANDROID_ID is always the same. A missing or empty id
            // gives a random UUID.
            uuid = if (androidId == null || androidId.isEmpty()) {
                UUID.randomUUID()
            } else {
                UUID.nameUUIDFromBytes(androidId.toByteArray(Charset.forName("utf8")))
            }
        } catch (overridden: UnsupportedEncodingException) {
            ErrorLogger.log(overridden)
            return UUID.randomUUID().toString()
        }
        return uuid.toString()
    }

    private fun getOrCreateGeneratedPcId(): String {
        var deviceUuid = readGeneratedPcId()
        if (deviceUuid.isEmpty()) {
            deviceUuid = generateRandomId()
            saveGeneratedPcId(deviceUuid)
        }
        return deviceUuid
    }

    private fun readGeneratedPcId() = preferences.getString("generatedPcId", "") ?: ""
    private fun readDeviceUuid() = preferences.getString("deviceUuid", "") ?: ""
    private fun saveGeneratedPcId(value: String) {
        preferences.edit().run {
            putString("generatedPcId", value)
            commit()
        }
    }

    private fun saveDeviceUuid(value: String) {
        preferences.edit().apply {
            putString("deviceUuid", value)
            apply()
        }
    }
}
