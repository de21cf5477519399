/*
 * Gson model holding one badge post-processing guide per experiment group, read from the JSON keys
 * A, B and C.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ExperimentalBadgeGroups(
        @SerializedName("A") private val groupA: BadgePostprocessGuide?,
        @SerializedName("B") val groupB: BadgePostprocessGuide?,
        @SerializedName("C") val groupC: BadgePostprocessGuide?
) {

    enum class ExperimentGroup(val groupName: String) {
        KEY_GROUP_A("A"),
        KEY_GROUP_B("B"),
        KEY_GROUP_C("C")
    }
}
