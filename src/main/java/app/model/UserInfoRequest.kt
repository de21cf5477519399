package app.model

import com.google.gson.annotations.SerializedName

/**
 * The user-info request: the device asking, sent as {"data": ...}.
 */
data class UserInfoRequest(
    @SerializedName("data") val data: Device,
)
