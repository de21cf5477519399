/*
 * Gson model for a key/value facet; selected has no SerializedName, so Gson uses its field name.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class FacetItem(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String,
    var selected: Boolean
)
