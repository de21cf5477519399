package app.banner2

import com.google.gson.annotations.SerializedName

/**
 * One content entry of an ad; the creative holds the images and the destination URL.
 */
data class Attachment(
    @SerializedName("creative")
    var creative: Data
)
