/*
 * Immutable snapshot of app, device, locale and identifier details; every field except versionCode
 * may be null.
 */
package app.tracking2

data class SessionMetaData(
    val versionCode: Int,
    val versionName: String?,
    val osVersion:String?,
    val model: String?,
    val ip: String?,
    val country: String?,
    val locale: String?,
    val resolution: String?,
    val clientId: String?,
    val deviceId: String?,
    val library: String?,
    val appCode: String?,
)
