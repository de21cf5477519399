/*
 * Onboarding content item that Gson parses into mutable properties. It maps JSON key "as" to type
 * and "subType" to subType, and it holds ContentImages rather than ContentImageUrls. MediaItem2's
 * alias properties, such as backgroundId, kind and player, read straight from these fields.
 * equals, hashCode and toString all work through those aliases, so all three see the same nine
 * values.
 */
package app.onboarding

import app.model.Badge
import app.model.ContentImages
import app.model.MediaItem2
import com.google.gson.annotations.SerializedName

class OnboardingContentV2 : MediaItem2() {

    /**
     * Private and reachable only through backgroundId. It is lateinit, so reading it before Gson
     * sets "id" throws.
     */
    @SerializedName("id")
    private lateinit var contentId: String

    @SerializedName("as")
    override lateinit var type: String

    @SerializedName("subType")
    override lateinit var subType: String

    @SerializedName("title")
    override lateinit var title: String

    @SerializedName("title_canonical")
    override var titleCanonical: String? = null

    /**
     * Exposed again as player, which equals and hashCode compare.
     */
    @SerializedName("images")
    override lateinit var images: ContentImages

    @SerializedName("badge")
    override var badge: Badge? = null


    @SerializedName("running_time_friendly")
    override var runningTimeFriendly: String? = null

    @SerializedName("airing_date_friendly")
    override var airingDateFriendly: String? = null

    override val backgroundId: String
        get() = contentId
    override val viewCount: String?
        get() = runningTimeFriendly
    override val description: String
        get() = subType
    override val language: String?
        get() = airingDateFriendly
    override val backgroundIdValue: String
        get() = title
    override val player: ContentImages
        get() = images

    override val slug: String?
        get() = titleCanonical
    override val kind: String
        get() = type
    override val liveState: Badge?
        get() = badge


    /**
     * Compares all nine aliased values. Because id, type, subType, title and images are lateinit,
     * this throws if either object is missing any of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnboardingContentV2) return false

        if (backgroundId != other.backgroundId) return false
        if (kind != other.kind) return false
        if (description != other.description) return false
        if (backgroundIdValue != other.backgroundIdValue) return false
        if (slug != other.slug) return false
        if (player != other.player) return false
        if (liveState != other.liveState) return false
        if (viewCount != other.viewCount) return false
        if (language != other.language) return false

        return true
    }

    /**
     * Uses the same nine values as equals, in the same order, so equal objects get equal hashes;
     * nullable values add 0 when null.
     */
    override fun hashCode(): Int {
        var result = backgroundId.hashCode()
        result = 31 * result + kind.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + backgroundIdValue.hashCode()
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + player.hashCode()
        result = 31 * result + (liveState?.hashCode() ?: 0)
        result = 31 * result + (viewCount?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels each alias with the JSON-side field name it reads; for example, id= shows
     * backgroundId.
     */
    override fun toString(): String {
        return "OnboardingContentV2(id=$backgroundId, type=$kind, subType=$description, title=$backgroundIdValue, titleCanonical=$slug, images=$player, badge=$liveState, runningTimeFriendly=$viewCount, airingDateFriendly=$language)"
    }


}
