package app.download2

/**
 * The steps of getting an offline ticket that are reported to the telemetry, under [value].
 */
enum class DownloadStep(val value: String) {
    ID_VERIFICATION_INIT("id_verification_init"),
    DOWNLOAD_INIT("download_init"),
    DOWNLOAD_TICKET("download_ticket"),
}
