/*
 * Gson model for a response that carries a list of errors.
 */
package app.error

import com.google.gson.annotations.SerializedName

data class ApiErrorList(
    @SerializedName("errors")
    val errors: List<ApiErrorData>? = null
)
