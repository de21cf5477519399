/*
 * One API error as parsed by Gson. apiEndpoint has no SerializedName, so Gson matches it by its
 * field name.
 */
package app.error

import com.google.gson.annotations.SerializedName

data class ApiErrorData(
    @SerializedName("status")
    var status: Int = 0,

    @SerializedName("code")
    var code: String = "",

    @SerializedName("detail")
    var detail: String = "",

    @SerializedName("additionalInfo")
    var additionalInfo: Map<String, String>? = null,

    var apiEndpoint: String? = null
)
