/*
 * Holds one non-null pin string under the JSON key pin.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class KidsModeData(
    @SerializedName("pin") val pin: String
)
