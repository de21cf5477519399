package app.episode

import app.content3.SortOrder
import com.google.gson.annotations.SerializedName

/**
 * Location of an episode within all seasons, within the target season
 * and within the target range, together with the response metadata.
 */
data class EpisodeLocation(
    @SerializedName("data") val data: LocationData,
    @SerializedName("meta") private val meta: Meta,
) {
    /** Response metadata */
    data class Meta(
        @SerializedName("requestId") private val requestId: String,
        @SerializedName("timestamp") private val timestamp: Long,
        @SerializedName("variant") private val variant: String,
    )

    /** Location data containing season info and positioning */
    data class LocationData(
        @SerializedName("location") val location: Location,
        @SerializedName("sort") private val sort: String,
    ) {
        /** Position information with index ranges */
        data class Location(
            @SerializedName("allSeasons") val allSeasons: AllSeasons,
            @SerializedName("targetSeason") val targetSeason: TargetSeason,
            @SerializedName("targetRange") val targetRange: TargetRange?,
        ) {
            /** Position across all seasons of the series */
            data class AllSeasons(
                @SerializedName("index") override val index: Int,
                @SerializedName("maxIndex") override val maxIndex: Int,
            ) : IndexRange

            /** Position within the target season */
            data class TargetSeason(
                @SerializedName("season") private val season: Int,
                @SerializedName("index") override val index: Int,
                @SerializedName("maxIndex") override val maxIndex: Int,
            ) : IndexRange

            /** Position within the target range/group */
            data class TargetRange(
                @SerializedName("index") override val index: Int,
                @SerializedName("maxIndex") override val maxIndex: Int,
            ) : IndexRange
        }

        /** Common interface for index ranges */
        interface IndexRange {
            /**
             * Read from the JSON as is, with no range check. A field missing from the response is
             * left at 0, since Gson fills the object without running the Kotlin constructor.
             */
            val index: Int
            /**
             * Upper bound paired with index from the same object. Nothing here checks that index
             * stays within it.
             */
            val maxIndex: Int
        }

        /**
         * Get the sort order as an enum
         */
        fun getSortOrder(): SortOrder = SortOrder.fromValue(sort)
    }
}
