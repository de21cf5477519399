/*
 * Wraps a payload with meta; the payload parses from data or Data.
 */
package app.content

import com.google.gson.annotations.SerializedName

data class Response<T>(
  @SerializedName(value = "data", alternate = ["Data"])
  val data: T,
  @SerializedName("meta")
  val meta: ResponseMeta?
)
