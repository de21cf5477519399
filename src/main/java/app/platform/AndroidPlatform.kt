/*
 * Chooses the hash sink by the Android API level, read through reflection from
 * Build.VERSION.SDK_INT. ModernHashUtils is used from API 24, or when the level can't be read.
 * Otherwise the base platform's sink is used.
 */
package app.platform

import hashing.HashUtils
import modernhashing.ModernHashUtils
import platformbase.BasePlatform

open class AndroidPlatform : BasePlatform() {

    override fun createSink(): HashUtils = when {
        supportsApi(24) -> ModernHashUtils()
        else -> super.createSink()
    }

    /**
     * An unknown level (null) counts as supported.
     */
    private fun supportsApi(version: Int): Boolean = with(SdkVersion.SDK_INT) { this == null || this >= version }

    private object SdkVersion {

        @JvmField
        val SDK_INT = run {
            val version = try {
                val buildClass = Class.forName("android.os.Build\$VERSION")
                val sdkIntField = buildClass.getField("SDK_INT")

                sdkIntField.get(null) as? Int
            } catch (_: Throwable) {
                null
            }
            // A missing, non-Int or non-positive value is treated as unknown.
            return@run if (version != null && version > 0) version else null
        }

    }


}
