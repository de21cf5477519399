/*
 * JSON-mapped holder for one boolean read from the "status" key.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class DeleteStatus(
    @SerializedName("status")
    var status: Boolean
)
