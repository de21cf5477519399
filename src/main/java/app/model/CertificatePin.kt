package app.model

import com.google.gson.annotations.SerializedName

/**
 * One host's certificate pins ("sha256/..."), as the SSL certificate config lists them; the HTTP client pins each
 * hostname to every one of its pins.
 */
data class CertificatePin(
    @SerializedName("hostname") val hostname: String,
    @SerializedName("pins") val pins: List<String> = emptyList(),
)
