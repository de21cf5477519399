package app.model

import com.google.gson.annotations.SerializedName

/**
 * A page of sports events (the schedule or its history) and the curated events shown beside it.
 */
data class EventData(
    @SerializedName("events") val events: SportsCalendar,
    @SerializedName("curation") val curation: Curation? = null,
)
