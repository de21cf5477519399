/*
 * Pairs a list payload with an id, the live event it belongs to, and an optional display type.
 */
package app.content

import app.model.LiveContent
import com.google.gson.annotations.SerializedName

data class DataListWithTrackIdAndParentLiveEvent<T>(
  @SerializedName("id")
  val id: String?,
  @SerializedName("data")
  val data: List<T>,
  @SerializedName("parentLiveEvent")
  val parentLiveEvent: LiveContent?,
  @SerializedName("displayType")
  val displayType: String? = null
)
