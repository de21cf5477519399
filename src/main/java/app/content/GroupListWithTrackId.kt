/*
 * Maps the JSON keys psd_id and groups_data onto an id and a list.
 */
package app.content

import com.google.gson.annotations.SerializedName

data class GroupListWithTrackId<T>(
  @SerializedName("psd_id")
  val id: String?,
  @SerializedName("groups_data")
  val data: List<T>
)
