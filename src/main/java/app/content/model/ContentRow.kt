package app.content.model

import app.model.ContentV2
import com.google.gson.annotations.SerializedName

/**
 * One group of a custom recommendation answer: the feed it is (groupType, e.g. FEED_POPULAR) and its titles.
 */
data class ContentRow(
    @SerializedName("groupType") val groupType: String,
    @SerializedName("contents") val contents: List<ContentV2>? = null,
)
