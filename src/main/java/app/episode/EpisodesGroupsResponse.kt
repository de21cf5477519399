/*
 * Gson-mapped shape of an episode-groups response: a data wrapper holding an optional list of
 * groups, each with a name, key, value and selection flag.
 */
package app.episode

import com.google.gson.annotations.SerializedName

data class EpisodesGroupsResponse(
    @SerializedName("data") val data: EpisodeGroupsData,
) {
    data class EpisodeGroupsData(
        @SerializedName("episodeGroups") val episodeGroups: List<EpisodeGroup>? = null,
    ) {
        /**
         * selected is nullable, so a group without the flag reads as null rather than false.
         */
        data class EpisodeGroup(
            @SerializedName("name") val name: String,
            @SerializedName("key") val key: String,
            @SerializedName("value") val value: String,
            @SerializedName("selected") val selected: Boolean?,
        )
    }
}
