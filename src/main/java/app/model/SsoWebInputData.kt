/*
 * Gson-mapped record of an activation id, a Device and a registerOnly flag.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SsoWebInputData(
    @SerializedName("activationId")
    val activationId : String,
    @SerializedName("device")
    val device : Device,
    @SerializedName("registerOnly")
    val registerOnly : Boolean
)
