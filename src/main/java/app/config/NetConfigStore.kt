/*
 * Contract for stored network endpoint URLs, two-factor URLs and SSL certificate pins, with a
 * version check that tells callers whether the pin config is newer than the version last recorded.
 */
package app.config

import app.model.CertificatePin

interface NetConfigStore {
    val signInUrl: String
    val findIdUrl: String
    val findPwdUrl: String
    val clipsCollectionUrl: String
    val certificatePins: List<CertificatePin>
    fun setFirebaseDbUrls(urls: List<String>)
    fun setSignInUrl(url: String)
    fun setFindIdUrl(url: String)
    fun setFindPwdUrl(url: String)
    fun setClipsCollectionUrl(url: String)
    fun set2FASelectUrl(url: String)
    fun set2FAInputUrl(url: String)
    fun isSslCertificatePinOutdated(): Boolean
    fun updateSslCertificatePinVersion()
    fun get2FASelectUrl(): String
    fun get2FAInputUrl(): String
}
