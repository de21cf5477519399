package app.config

/**
 * Contract for stored device identifiers, push token and device classification.
 */
interface DeviceStore {
    var deviceSignature: String
    val deviceUuid: String
    var pcid: String
    var fcmToken: String

    val deviceCategory: String
    val deviceType: String

    fun clear()
}
