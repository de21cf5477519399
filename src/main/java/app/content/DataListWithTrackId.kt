package app.content

import com.google.gson.annotations.SerializedName

/**
 * Pairs a list payload with an id and a title that may be absent.
 */
data class DataListWithTrackId<T>(
  @SerializedName("id")
  val id: String?,
  @SerializedName("data")
  val data: List<T>,
  @SerializedName("title")
  val title: String? = null
)
