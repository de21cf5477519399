/*
 * Gson model for an error response holding one nested error object.
 */
package app.error

import com.google.gson.annotations.SerializedName

data class ApiError(
    @SerializedName("error")
    val error: ApiErrorData? = null
)
