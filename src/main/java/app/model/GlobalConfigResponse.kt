/*
 * Gson envelope pairing config data, read from "data" or "Data", with meta.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class GlobalConfigResponse(
    @SerializedName(value = "data", alternate = ["Data"])
    var data: ConfigData,
    @SerializedName("meta")
    var meta: GlobalConfigMetaData
)
