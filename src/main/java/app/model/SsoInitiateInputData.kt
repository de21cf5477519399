/*
 * Serialized by Gson as a single "activationId" field.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SsoInitiateInputData(
    @SerializedName("activationId")
    val activationId: String
)
