package app.model

import app.util.isNotFuture
import app.util.isPast
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The ad window of a live content: ads run only between startAt and endAt.
 */
data class AdsInfo(
    @SerializedName("startAt") val startAt: Date? = null,
    @SerializedName("endAt") val endAt: Date? = null,
) {
    /** A null startAt or endAt makes the ads unavailable, as for a coupon's window. */
    fun isAvailable(): Boolean = startAt?.isNotFuture() == true && endAt?.isPast() == false
}
