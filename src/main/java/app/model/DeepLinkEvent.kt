/*
 * Wraps a nullable Deeplink read from or written to the JSON key deeplink.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class DeepLinkEvent(
    @SerializedName("deeplink") val deeplink: Deeplink?
)
