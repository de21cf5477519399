/*
 * Checks whether the device supports the DRM scheme identified by WIDEVINE_UUID and reads that
 * scheme's securityLevel property, caching both in this object. checkGetDrmInfo launches a
 * background lookup only while either value is missing. getDrmInfo fills the fields as a side
 * effect, and isSecurityLevelL1 reads the cached level.
 */
package app.time

import android.media.MediaDrm
import android.media.MediaDrmResetException
import android.media.ResourceBusyException
import android.media.UnsupportedSchemeException
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

object CpDRMInfo {
    val WIDEVINE_UUID: UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)

    /**
     * Null until the first lookup, then reused instead of querying MediaDrm again.
     */
    private var cachedCryptoSupport: Boolean? = null

    @get:Synchronized
    var securityLevel: String? = null
        private set

    @Synchronized
    fun checkGetDrmInfo(onSuccess: () -> Unit) {
        // These locals shadow the fields and are true when that value still needs a lookup.
        val cachedCryptoSupport = cachedCryptoSupport == null
        val securityLevel = securityLevel.isNullOrEmpty()
        if (cachedCryptoSupport || securityLevel) GlobalScope.launch(Dispatchers.IO) {
            val result = getDrmInfo(CpDRMInfo.cachedCryptoSupport, securityLevel)
            // getDrmInfo returns null on every path, so onSuccess runs after each launched lookup,
            // even when no level was read.
            if (result == null) {
                onSuccess.invoke()
            }
        }
    }

    // Caches crypto support and the security level; the lookup result itself is not returned.
    private suspend fun getDrmInfo(wideVineAvail: Boolean?, needSecurityLevelInfo: Boolean): String? {
        withContext(Dispatchers.IO) {
            val cryptoSchemeSupport = wideVineAvail?: MediaDrm.isCryptoSchemeSupported(WIDEVINE_UUID).also {
                cachedCryptoSupport = it
            }
            if (cryptoSchemeSupport && needSecurityLevelInfo) {
                var drm: MediaDrm? = null
                try {
                    // drm is assigned before the property read so the finally block can free the
                    // session even if that read throws.
                    val security = MediaDrm(WIDEVINE_UUID).also { drm = it }.getPropertyString("securityLevel")
                    securityLevel = security
                    security
                } catch (e: UnsupportedSchemeException) {
                    null
                } catch (e: ResourceBusyException) {
                    null
                } catch (e: MediaDrm.MediaDrmStateException) {
                    null
                } catch (e: MediaDrmResetException) {
                    null
                } finally {
                    // close() replaces release() from API 28
                    drm?.run {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) close() else release()
                    }
                }
            } else null
        }
        return null
    }

    @Synchronized
    fun isSecurityLevelL1(): Boolean = securityLevel == "L1"
}
