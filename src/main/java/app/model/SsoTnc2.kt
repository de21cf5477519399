/*
 * Agreement status and URL from JSON, kept intact under code shrinking so Gson can find them.
 */
package app.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SsoTnc2(
        @SerializedName("agreementStatus") val agreementStatus: Boolean,
        @SerializedName("agreementUrl") val agreementUrl: String
)
