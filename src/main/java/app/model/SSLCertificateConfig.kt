/*
 * Lists certificate pins along with a version number, as read from JSON.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SSLCertificateConfig(
        @SerializedName("version")
        val version: Int,
        @SerializedName("certificatePins")
        val certificatePins: List<CertificatePin>
)
