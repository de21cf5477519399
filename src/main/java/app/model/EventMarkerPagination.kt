/*
 * Gson-mapped pair of optional previous and next markers, both defaulting to null.
 */
package app.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EventMarkerPagination(
        @SerializedName("prevMarker") val prevMarker: String? = null,
        @SerializedName("nextMarker") val nextMarker: String? = null
)
