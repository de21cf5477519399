/*
 * Gson model with one flag, read from the JSON sports field, defaulting false.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Segments(
    @SerializedName("sports") var isSport: Boolean = false
)
