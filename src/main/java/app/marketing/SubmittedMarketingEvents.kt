package app.marketing

import com.google.gson.annotations.SerializedName

/**
 * The ids of the marketing events (lucky draws) the account has already submitted an entry to.
 */
data class SubmittedMarketingEvents(
    @SerializedName("ids") val ids: List<String> = emptyList(),
)
