/*
 * Maps a search response: an optional psd_id, a list of ContentItem results defaulting to empty,
 * and a showSearchCard flag.
 */
package app.model

import com.google.gson.annotations.SerializedName

import app.content5.ContentItem

data class SearchListResponse (@SerializedName("psd_id") var id:String? = null,
                               @SerializedName("contents") var data:List<ContentItem> = emptyList(),
                               @SerializedName("showSearchCard") var showSearchCard:Boolean = false)
