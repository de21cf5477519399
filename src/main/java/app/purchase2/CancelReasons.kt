package app.purchase2

import com.google.gson.annotations.SerializedName

/**
 * The reasons the user picked for cancelling a channel subscription.
 */
data class CancelReasons(
    @SerializedName("cancel") val cancel: List<String>,
)
