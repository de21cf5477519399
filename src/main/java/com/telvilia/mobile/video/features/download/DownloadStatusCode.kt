package com.telvilia.mobile.video.features.download

/** Download states of an item, as DownloadViewModel maps them from the offline catalog. */
object DownloadStatusCode {
    const val DOWNLOAD_PENDING = 1
    const val DOWNLOAD_EXPIRED = 6
}

/** What a download request asks for. */
enum class DownloadActionType {
    RENEW
}

/** Analytics attributes carried with a download request. */
data class GAAttrInfo(val attributes: Map<String, String> = emptyMap())
