package app.model

import com.google.gson.annotations.SerializedName

/**
 * selected is mutable and has no annotation, so it maps by field name.
 */
data class FacetChipItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("logo")
    val logo: String?,
    var selected: Boolean
)
