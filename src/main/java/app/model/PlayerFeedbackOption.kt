/*
 * A plain Gson model for one feedback choice; selected has no SerializedName and is a var, so it
 * can change after parsing.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PlayerFeedbackOption(@SerializedName("title") val title: String,
                                @SerializedName("info") val info: String,
                                @SerializedName("code") val code: String,
                                var selected: Boolean)
