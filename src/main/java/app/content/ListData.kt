/*
 * Wraps a list under the JSON key data; mutable, defaulting to empty.
 */
package app.content

import com.google.gson.annotations.SerializedName

data class ListData<T>(
  @SerializedName("data")
  var data: List<T> = emptyList()
)
