package app.model

import com.google.gson.annotations.SerializedName

/**
 * isSelected is mutable and maps to the "selected" key.
 */
data class FacetChipItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("selected")
    var isSelected: Boolean
)
