package app.model

import com.google.gson.annotations.SerializedName

/**
 * The body of the kids-mode PIN calls (verify and update): the PIN, sent as {"data": ...}.
 */
data class PinRequest(
    @SerializedName("data") val data: KidsModeData,
)
