/*
 * Gson maps the requestId, timeStamp and variant JSON keys onto these three non-null fields.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class GlobalConfigMetaData(
    @SerializedName("requestId")
    val requestId: String,
    @SerializedName("timeStamp")
    val timeStamp: Long,
    @SerializedName("variant")
    val variant: String
)
