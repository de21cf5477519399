package app.personalize

import app.channel.ChannelInfo
import app.model.TVODDetail
import com.google.gson.annotations.SerializedName

/**
 * The user's purchase standing with a movie, as the order service's personalisation answers: the rental or purchase
 * status, the TVOD detail, and the channel standing when the movie comes with a channel.
 */
data class PersonalizedMovie(
    @SerializedName("status") val status: String? = null,
    @SerializedName("detail") val detail: TVODDetail? = null,
    @SerializedName("channel") val channelPersonalizeData: ChannelInfo? = null,
)
