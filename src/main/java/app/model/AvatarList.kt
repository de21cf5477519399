/*
 * Gson-mapped wrapper holding the AvatarData list from the "data" key.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AvatarList(
    @SerializedName("data") val data: List<AvatarData> = listOf()
)
