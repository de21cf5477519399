package app.model

import com.google.gson.annotations.SerializedName

/**
 * The body of a preferences update: the price agreement the user consented to, sent as {"data": ...}.
 */
data class TalraRioRequest(
    @SerializedName("data") val data: TalraRioData,
)
