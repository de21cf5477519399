/*
 * Gson models for a similar-titles response: data holds named groups, each with its list of
 * Content, and meta holds the request id, timestamp and variant. Gson fills fields by reflection,
 * so a key missing from the JSON can leave a null in a field typed non-null.
 */
package app.similar

import app.model.Content
import com.google.gson.annotations.SerializedName

// region |Content - Models|
data class SimilarTitlesResponse(
    @SerializedName("data") val data: List<TitlesData>,
    @SerializedName("meta") val meta: Meta
) {

    data class TitlesData(
        @SerializedName("name")val name:String,
        @SerializedName("titles")val titles:List<Content>,
        )
    data class Meta(
        @SerializedName("requestId")val requestId:String,
        @SerializedName("timestamp")val timestamp:Long,
        @SerializedName("variant")val variant:String,
    )
}
