/*
 * Gson-mapped wrapper for the status string of a device operation.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class DeviceOperationStatus(
    @SerializedName("status") var status: String
)
