/*
 * Read-only Amp settings: fixed values as properties, with the sampling and frame-rate switches as
 * functions an implementation may answer anew on each call.
 */
package amp

import app.params.StringMapProvider

/**
 * The settings Amp's modules read.
 */
interface ConfigSource {
    val buildType: BuildType
    val headersProvider: StringMapProvider?
    val isLogEnabled: Boolean
    val isUploadEnabled: Boolean
    fun isLogDrawFpsEnabled(): Boolean
    fun isActivityLevelSamplingEnabled(): Boolean
    fun isSamplingEnabled(): Boolean
}
