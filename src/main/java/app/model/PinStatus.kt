/*
 * Gson model carrying a single boolean read from the JSON status field.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PinStatus(
    @SerializedName("status") val status: Boolean
)
