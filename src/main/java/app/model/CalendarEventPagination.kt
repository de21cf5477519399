/*
 * Gson model holding two optional date strings, each null when absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CalendarEventPagination(
    @SerializedName("prevDate")
    val prevDate: String? = null,
    @SerializedName("nextDate")
    val nextDate: String? = null
)
