/*
 * Groups seven lists that Gson fills from the keys in @SerializedName; each list defaults to empty
 * when the object is built in Kotlin without that argument.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Facet(
    @SerializedName("genres") val genres: List<FacetItem> = emptyList(),
    @SerializedName("audios") val audios: List<FacetItem> = emptyList(),
    @SerializedName("languages") val languages: List<FacetItem> = emptyList(),
    @SerializedName("categories") val categories: List<FacetCategoryItem> = emptyList(),
    @SerializedName("countries") val countries: List<String> = emptyList(),
    @SerializedName("channels") val channels: List<LiveContent> = emptyList(),
    @SerializedName("leagues") val leagues: List<FacetChipItem> = emptyList(),
)
