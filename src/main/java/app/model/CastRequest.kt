package app.model

import com.google.gson.annotations.SerializedName

/**
 * The body of a cast session start: the cast receiver device, sent as {"data": ...}.
 */
data class CastRequest(
    @SerializedName("data") val data: CastInputData,
)
