/*
 * Gson-mapped agreement result: a status that defaults to false, and an optional error code.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class TnCAgreement(
    @SerializedName("agreementStatus")
    var agreementStatus: Boolean = false,
    @SerializedName("errorCode")
    var errorCode: String? = null
)
