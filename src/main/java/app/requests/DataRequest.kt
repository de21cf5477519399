package app.requests

import com.google.gson.annotations.SerializedName

/**
 * The request envelope the backend takes on its write calls: the payload sent as {"data": ...}.
 */
data class DataRequest<T>(
    @SerializedName("data") val data: T,
)
