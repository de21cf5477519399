/*
 * Gson-mapped response wrapping items in DataListWithTrackIdAndParentLiveEvent, with optional
 * pagination and no sort order.
 */
package app.content

import app.model.Pagination
import com.google.gson.annotations.SerializedName

data class ResponseListWithTrackIdAndParentLiveEvent<T>(@SerializedName("data") val data:DataListWithTrackIdAndParentLiveEvent<T>,@SerializedName("pagination") val pagination:Pagination?)
