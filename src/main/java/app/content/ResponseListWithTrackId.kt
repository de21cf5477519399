/*
 * Gson-mapped response wrapping items in DataListWithTrackId, with optional pagination and no sort
 * order.
 */
package app.content

import app.model.Pagination
import com.google.gson.annotations.SerializedName

data class ResponseListWithTrackId<T>(@SerializedName("data") val data:DataListWithTrackId<T>,@SerializedName("pagination") val pagination:Pagination?)
