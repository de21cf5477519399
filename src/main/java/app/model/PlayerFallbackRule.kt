/*
 * Names a fallback procedure and carries the "exclude_download" flag read from JSON.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PlayerFallbackRule(
        @SerializedName("procedure")
        val procedureName: String,
        @SerializedName("exclude_download")
        val excludeDownload: Boolean
)
