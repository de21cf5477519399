/*
 * Holds the hasProfanity result of a profanity check, defaulting to false.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ProfanityFilterOutputData(@SerializedName("hasProfanity") var hasProfanity: Boolean = false)
