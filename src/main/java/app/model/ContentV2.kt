/*
 * Holds one content item as parsed from JSON with Gson's @SerializedName keys, and converts it
 * into the app's other content models. toContent builds a Content and merges its rating fields
 * with the meta summary, while toContentV1 builds a LiveContent that carries the live-only data,
 * such as liveMeta, enableLiveHeroAutoPlay and sportsHeroExtraInfo. The var properties (parent,
 * personalizeData, roomMetaData and the rest) can change after construction, and they still count
 * in equality, hashing and parceling. writeToParcel and CREATOR.createFromParcel share one byte
 * layout: a 0/1 presence int comes before each nullable object, and a size comes before each list
 * or map, so both must handle the properties in exactly the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.model.Badge
import app.model.ContentImageUrls
import app.content.ContentMarketingBanner
import app.model.ContentMeta
import app.model.PersonalizeData
import app.model.SeasonEpisode
import app.model.SportsHeroExtraInfo
import app.model.TitleTreatmentAction
import app.model.TVODDetail
import app.model.AutoPlay
import app.model.Clip
import app.model.Content
import app.model.BestReview
import app.model.Extra
import app.model.ContentTag
import app.model.Channel2
import app.model.SportsMeta
import app.room.RoomMetaData
import app.model.ContentImage
import app.model.ContentImages
import review.UserRatingSummary
import app.lantetor.model.LanteTor
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * JSON keys differ from several property names: "images" fills imagesUrl, "meta" fills liveMeta,
 * "titleTreatmentAction" fills heroTitleAction, "tvod" fills tvodDetail, "vodStartAt" fills
 * vodAvailableAt and "ticketingInfo" fills lanteTor. startAt and endAt take
 * "liveStartAt"/"liveEndAt" or, failing those, the alternate "startAt"/"endAt". The liveMeta map
 * is keyed by string to an inner map of possibly null SportsMeta entries. It is a different value
 * from the meta that toContent reads, which this class does not declare.
 */
class ContentV2(
    @SerializedName("id") override val id: String,
    @SerializedName("title") override val title: String,
    @SerializedName("title_canonical") override val titleCanonical: String?,
    @SerializedName("type") override val type: String,
    @SerializedName("sub_type") override val subType: String,
    @SerializedName("badge") override val badge: Badge? = null,
    @SerializedName("badges") override val badges: List<Badge>? = null,
    @SerializedName("badgeKey") override val badgeKey: String? = null,
    @SerializedName("airing_date_friendly") override val airingDateFriendly: String? = null,
    @SerializedName("images") val imagesUrl: ContentImageUrls? = null,
    @SerializedName("running_time") override val runningTime: Long? = null,
    @SerializedName("running_time_friendly") override val runningTimeFriendly: String? = null,
    @SerializedName("description") override val description: String? = null,
    @SerializedName("shortDescription") override val shortDescription: String? = null,
    @SerializedName("ageRating") override val ageRating: String? = null,
    @SerializedName("ageRatingLocalized") override val ageRatingLocalized: String? = null,
    @SerializedName("tags") override val tags: List<ContentTag>? = null,
    @SerializedName("clips") override val clips: List<Clip>? = null,
    @SerializedName("streamable") override val streamable: Boolean,
    @SerializedName("availability") override val availability: String? = null,
    @SerializedName("titleTreatmentAction") override val heroTitleAction: TitleTreatmentAction? = null,
    @SerializedName("meta") override val liveMeta: HashMap<String, HashMap<String, SportsMeta?>>? = null,
    @SerializedName(value = "liveStartAt", alternate = ["startAt"]) override val startAt: Date? = null,
    @SerializedName(value = "liveEndAt", alternate = ["endAt"]) override val endAt: Date? = null,
    @SerializedName("vodStartAt") override val vodAvailableAt: Date? = null,
    @SerializedName("supportLive") override val supportLive: Boolean = false,
    @SerializedName("averageUserRating") val averageUserRating: Float? = null,
    @SerializedName("totalUserRating") val totalUserRating: Long? = 0,
    @SerializedName("tvod") override val tvodDetail: TVODDetail? = null,
    @SerializedName("autoplay") override val autoPlay: AutoPlay? = null,
    @SerializedName("enable_hero_autoplay") override val enableLiveHeroAutoPlay: Boolean = false,
    @SerializedName("playState") override val playState: String? = null,
    @SerializedName("seasonList") override val seasonList: List<Int>?,
    @SerializedName("nextLiveEpisodeId") override var nextLiveEpisodeId: String? = null,
    @SerializedName("releaseYear") val releaseYear: String? = null,
    @SerializedName("expires_on") override val expiresOn: Date? = null,
    @SerializedName("airing_date") override val airingDate: String? = null,
    @SerializedName("upcoming_text") override val upcomingText: String? = null,
    @SerializedName("channels") override val channels: List<Channel2>? = null,
    override var marketingBannerDetails: ContentMarketingBanner? = null,
    override var personalizeData: PersonalizeData? = null,
    override var parent: Content? = null,
    override var isGarneRel: Boolean = false,
    override var roomMetaData: RoomMetaData? = null,
    override var sportsHeroExtraInfo: SportsHeroExtraInfo? = null,
    @SerializedName("bestReviews") override val bestReviews: List<BestReview>? = null,
    @SerializedName("social") override val social: String? = null,
    override var extra: Extra? = null,
    @SerializedName("stringFormats") override val stringFormats: SeasonEpisode? = null,
    @SerializedName("ticketingInfo") override val lanteTor: LanteTor? = null,
) : MediaItem2() {

    // Builds the Content entirely by position, so every argument must line up with Content's
    // parameter order. The literal null, false, 0 and "" values fill slots this mapping leaves
    // unset. If a Content parameter is added or moved, every later value shifts, and the compiler
    // only catches this where the types stop matching. Image URLs are wrapped one by one, the
    // badge is rebuilt with a fresh copy of its text list, and the list properties are passed
    // through as the same references.
    fun toContent(): Content {
        // Rating from the content meta wins; fall back to this item's own values
        val averageRating = meta?.userRatingSummary?.average ?: averageUserRating
        // Example: a meta total of 40 gives 40, while a meta total of 0 or null with
        // totalUserRating 12 gives 12.
        val ratingCount = meta?.userRatingSummary?.total
        // A zero count from meta is treated as missing, so the local value is used instead. The
        // average above works differently: it comes from meta whenever meta's average is non-null,
        // even if meta's count is zero.
        val totalRatings = if (ratingCount != null && ratingCount > 0L) ratingCount else totalUserRating
        return Content(
            id,
            title,
            titleCanonical,
            null,
            description,
            shortDescription,
            imagesUrl?.let {
                // A null URL field stays null in its ContentImages slot. When imagesUrl itself is
                // null, the whole argument is null rather than an empty ContentImages.
                ContentImages(
                    it.poster?.let { ContentImage(it) },
                    it.background?.let { ContentImage(it) },
                    it.channelLogo?.let { ContentImage(it) },
                    it.storyArt?.let { ContentImage(it) },
                    it.hero?.let { ContentImage(it) },
                    it.logo?.let { ContentImage(it) },
                    it.heroLargeScreen?.let { ContentImage(it) },
                    it.backgroundMobile?.let { ContentImage(it) },
                    it.titleTreatment?.let { ContentImage(it) },
                    it.titleCard?.let { ContentImage(it) },
                )
            },
            null,
            null,
            ageRating,
            ageRatingLocalized,
            null,
            null,
            null,
            subType,
            "",
            availability,
            tags,
            null,
            ContentMeta(
                releaseYear?.toIntOrNull(),
                null,
                null,
                null,
                averageUserRating?.let {
                    // This nested summary holds only this item's own averageUserRating, paired
                    // with a count of 0L, and it is null when that average is null. The merged
                    // averageRating and totalRatings go into separate positional arguments further
                    // down. releaseYear just above becomes an Int only when the string parses:
                    // "2021" gives 2021, and a non-numeric year gives null.
                    UserRatingSummary(averageUserRating, 0L)
                },
            ),
            clips,
            streamable,
            false,
            null,
            null,
            runningTimeFriendly,
            null,
            seasonList,
            null,
            null,
            null,
            badge?.let { Badge(it.backgroundColor, it.text?.toList()) },
            badges,
            badgeKey,
            0,
            startAt,
            endAt,
            vodAvailableAt,
            null,
            nextLiveEpisodeId,
            supportLive,
            upcomingText,
            null,
            playState,
            heroTitleAction,
            tvodDetail,
            autoPlay,
            expiresOn,
            averageRating,
            totalRatings,
            null,
            null,
            null,
            personalizeData,
            false,
            null,
            null,
            null,
            null,
            null,
            airingDateFriendly,
            marketingBannerDetails,
            null,
            false,
            roomMetaData,
            bestReviews,
            extra,
            null,
            stringFormats,
            lanteTor,
            channels,
        )
    }


    // Builds the live-oriented LiveContent by position, just as toContent builds Content. This
    // mapping passes liveMeta, enableLiveHeroAutoPlay, voteInfo and sportsHeroExtraInfo, which
    // toContent leaves out. It leaves out the ratings, tvodDetail, autoPlay, tags, clips and the
    // other fields toContent passes. Any new field that both targets need has to be added to each
    // method separately.
    fun toContentV1(): LiveContent {
        return LiveContent(
            id,
            title,
            titleCanonical,
            null,
            description,
            shortDescription,
            imagesUrl?.let {
                // The image wrapping repeats toContent's field for field, and a null imagesUrl
                // again gives a null argument.
                ContentImages(
                    it.poster?.let { ContentImage(it) },
                    it.background?.let { ContentImage(it) },
                    it.channelLogo?.let { ContentImage(it) },
                    it.storyArt?.let { ContentImage(it) },
                    it.hero?.let { ContentImage(it) },
                    it.logo?.let { ContentImage(it) },
                    it.heroLargeScreen?.let { ContentImage(it) },
                    it.backgroundMobile?.let { ContentImage(it) },
                    it.titleTreatment?.let { ContentImage(it) },
                    it.titleCard?.let { ContentImage(it) },
                )
            },
            null,
            null,
            ageRating,
            null,
            runningTimeFriendly,
            0L,
            null,
            subType,
            badgeKey,
            null,
            null,
            liveMeta,
            startAt,
            endAt,
            null,
            streamable,
            null,
            null,
            airingDateFriendly,
            badge?.let { Badge(it.backgroundColor, it.text?.toList()) },
            null,
            heroTitleAction,
            enableLiveHeroAutoPlay,
            upcomingText,
            null,
            null,
            false,
            null,
            null,
            null,
            // the vote the feed attached to a live hero (DiscoverViewModel), which the hero's vote panel shows
            voteInfo,
            sportsHeroExtraInfo,
        )
    }

    // Compares every constructor property, mutable ones included, so changing a var such as parent
    // or isGarneRel changes both equality and hash. Don't mutate an instance while it is a key
    // or element in a hash-based collection. meta, which toContent reads, is not compared.
    override fun equals(other: Any?): Boolean {
        // The identity shortcut returns true before any of the property comparisons run.
        if (this === other) return true
        // ContentV2 is final, so this check accepts only ContentV2 instances, and it smart-casts
        // other for the comparisons below.
        if (other !is ContentV2) return false

        // The first property that differs returns false. Lists are compared element by element in
        // order, through each element type's own equals. Nullable properties match when both sides
        // are null.
        if (id != other.id) return false
        if (title != other.title) return false
        if (titleCanonical != other.titleCanonical) return false
        if (type != other.type) return false
        if (subType != other.subType) return false
        if (badge != other.badge) return false
        if (badges != other.badges) return false
        if (badgeKey != other.badgeKey) return false
        if (airingDateFriendly != other.airingDateFriendly) return false
        if (imagesUrl != other.imagesUrl) return false
        if (runningTime != other.runningTime) return false
        if (runningTimeFriendly != other.runningTimeFriendly) return false
        if (description != other.description) return false
        if (shortDescription != other.shortDescription) return false
        if (ageRating != other.ageRating) return false
        if (ageRatingLocalized != other.ageRatingLocalized) return false
        if (tags != other.tags) return false
        if (clips != other.clips) return false
        if (streamable != other.streamable) return false
        if (availability != other.availability) return false
        if (heroTitleAction != other.heroTitleAction) return false
        // HashMap equality ignores insertion order and compares the inner maps entry by entry. An
        // inner key mapped to null matches only the same key mapped to null, not a missing key.
        if (liveMeta != other.liveMeta) return false
        if (startAt != other.startAt) return false
        if (endAt != other.endAt) return false
        if (vodAvailableAt != other.vodAvailableAt) return false
        if (supportLive != other.supportLive) return false
        if (averageUserRating != other.averageUserRating) return false
        if (totalUserRating != other.totalUserRating) return false
        if (tvodDetail != other.tvodDetail) return false
        if (autoPlay != other.autoPlay) return false
        if (enableLiveHeroAutoPlay != other.enableLiveHeroAutoPlay) return false
        if (playState != other.playState) return false
        if (seasonList != other.seasonList) return false
        if (nextLiveEpisodeId != other.nextLiveEpisodeId) return false
        if (releaseYear != other.releaseYear) return false
        if (expiresOn != other.expiresOn) return false
        if (airingDate != other.airingDate) return false
        if (upcomingText != other.upcomingText) return false
        if (channels != other.channels) return false
        if (marketingBannerDetails != other.marketingBannerDetails) return false
        if (personalizeData != other.personalizeData) return false
        // parent is compared through Content's equals, so two items that differ only inside their
        // parent Content are unequal.
        if (parent != other.parent) return false
        if (isGarneRel != other.isGarneRel) return false
        if (roomMetaData != other.roomMetaData) return false
        if (sportsHeroExtraInfo != other.sportsHeroExtraInfo) return false
        if (bestReviews != other.bestReviews) return false
        if (social != other.social) return false
        if (extra != other.extra) return false
        if (stringFormats != other.stringFormats) return false
        if (lanteTor != other.lanteTor) return false

        // Every constructor property has matched at this point.
        return true
    }

    // Combines the same properties, in the same order as equals, with the multiply-by-31 scheme. A
    // null property adds 0, and a Boolean adds 1 or 0. Equal instances therefore always get equal
    // hashes, and any property added to equals must also be added here. The Int arithmetic wraps
    // silently on overflow, which is harmless for a hash.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (titleCanonical?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + subType.hashCode()
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + (badges?.hashCode() ?: 0)
        result = 31 * result + (badgeKey?.hashCode() ?: 0)
        result = 31 * result + (airingDateFriendly?.hashCode() ?: 0)
        result = 31 * result + (imagesUrl?.hashCode() ?: 0)
        result = 31 * result + (runningTime?.hashCode() ?: 0)
        result = 31 * result + (runningTimeFriendly?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (shortDescription?.hashCode() ?: 0)
        result = 31 * result + (ageRating?.hashCode() ?: 0)
        result = 31 * result + (ageRatingLocalized?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (clips?.hashCode() ?: 0)
        // Booleans add 1 for true and 0 for false. Example: streamable true with every later
        // property null and false multiplies the running value by 31 and adds 1.
        result = 31 * result + (if (streamable) 1 else 0)
        result = 31 * result + (availability?.hashCode() ?: 0)
        result = 31 * result + (heroTitleAction?.hashCode() ?: 0)
        result = 31 * result + (liveMeta?.hashCode() ?: 0)
        result = 31 * result + (startAt?.hashCode() ?: 0)
        result = 31 * result + (endAt?.hashCode() ?: 0)
        result = 31 * result + (vodAvailableAt?.hashCode() ?: 0)
        result = 31 * result + (if (supportLive) 1 else 0)
        result = 31 * result + (averageUserRating?.hashCode() ?: 0)
        result = 31 * result + (totalUserRating?.hashCode() ?: 0)
        result = 31 * result + (tvodDetail?.hashCode() ?: 0)
        result = 31 * result + (autoPlay?.hashCode() ?: 0)
        result = 31 * result + (if (enableLiveHeroAutoPlay) 1 else 0)
        result = 31 * result + (playState?.hashCode() ?: 0)
        result = 31 * result + (seasonList?.hashCode() ?: 0)
        result = 31 * result + (nextLiveEpisodeId?.hashCode() ?: 0)
        result = 31 * result + (releaseYear?.hashCode() ?: 0)
        result = 31 * result + (expiresOn?.hashCode() ?: 0)
        result = 31 * result + (airingDate?.hashCode() ?: 0)
        result = 31 * result + (upcomingText?.hashCode() ?: 0)
        result = 31 * result + (channels?.hashCode() ?: 0)
        result = 31 * result + (marketingBannerDetails?.hashCode() ?: 0)
        result = 31 * result + (personalizeData?.hashCode() ?: 0)
        // The parent's full Content hash is folded in, so computing this hash also walks the
        // parent's properties.
        result = 31 * result + (parent?.hashCode() ?: 0)
        result = 31 * result + (if (isGarneRel) 1 else 0)
        result = 31 * result + (roomMetaData?.hashCode() ?: 0)
        result = 31 * result + (sportsHeroExtraInfo?.hashCode() ?: 0)
        result = 31 * result + (bestReviews?.hashCode() ?: 0)
        result = 31 * result + (social?.hashCode() ?: 0)
        result = 31 * result + (extra?.hashCode() ?: 0)
        result = 31 * result + (stringFormats?.hashCode() ?: 0)
        result = 31 * result + (lanteTor?.hashCode() ?: 0)
        return result
    }


    // Prints every constructor property, with nested objects shown through their own toString. The
    // parent prints as its whole Content, and description and the other text fields appear
    // verbatim, so the result can be long.
    override fun toString(): String {
        return "ContentV2(id=$id, title=$title, titleCanonical=$titleCanonical, type=$type, subType=$subType, badge=$badge, badges=$badges, badgeKey=$badgeKey," +
                " airingDateFriendly=$airingDateFriendly, imagesUrl=$imagesUrl, runningTime=$runningTime, runningTimeFriendly=$runningTimeFriendly," +
                " description=$description, shortDescription=$shortDescription, ageRating=$ageRating, ageRatingLocalized=$ageRatingLocalized, " +
                "tags=$tags, clips=$clips, streamable=$streamable, availability=$availability, heroTitleAction=$heroTitleAction, liveMeta=$liveMeta, " +
                "startAt=$startAt, endAt=$endAt, vodAvailableAt=$vodAvailableAt, supportLive=$supportLive, averageUserRating=$averageUserRating," +
                " totalUserRating=$totalUserRating, tvodDetail=$tvodDetail, autoPlay=$autoPlay, enableLiveHeroAutoPlay=$enableLiveHeroAutoPlay, playState=$playState," +
                " seasonList=$seasonList, nextLiveEpisodeId=$nextLiveEpisodeId, releaseYear=$releaseYear, expiresOn=$expiresOn, airingDate=$airingDate," +
                " upcomingText=$upcomingText, channels=$channels, marketingBannerDetails=$marketingBannerDetails, personalizeData=$personalizeData, parent=$parent," +
                " isGarneRel=$isGarneRel, roomMetaData=$roomMetaData, sportsHeroExtraInfo=$sportsHeroExtraInfo, bestReviews=$bestReviews, social=$social, " +
                "extra=$extra, stringFormats=$stringFormats, lanteTor=$lanteTor)"
    }

    // Writes properties in constructor order, and CREATOR reads them back in that same order.
    // Nullable objects and lists get a presence int (0 absent, 1 present) and then their contents.
    // Lists and maps write their size before their elements. Strings and Dates carry their own
    // null handling.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null itself, so strings need no presence int. id, title, type and
        // subType are non-null properties, and the reader restores them with !!.
        out.writeString(id)
        out.writeString(title)
        out.writeString(titleCanonical)
        out.writeString(type)
        out.writeString(subType)
        // badge is a val, so after the null check it smart-casts to Badge and writes its own
        // fields directly into this parcel.
        if (badge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            badge.writeToParcel(out, flags)
        }
        if (badges == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size is written before the elements so the reader knows how many Badge entries
            // to read. An empty list writes 1 and then 0, which keeps it distinct from a null
            // list, which writes only 0.
            out.writeInt(badges.size)
            for (elem in badges) {
                elem.writeToParcel(out, flags)
            }
        }
        out.writeString(badgeKey)
        out.writeString(airingDateFriendly)
        if (imagesUrl == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            imagesUrl.writeToParcel(out, flags)
        }
        if (runningTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The null check lets runningTime be written as a primitive long. The reader's
            // presence int picks between null and readLong.
            out.writeLong(runningTime)
        }
        out.writeString(runningTimeFriendly)
        out.writeString(description)
        out.writeString(shortDescription)
        out.writeString(ageRating)
        out.writeString(ageRatingLocalized)

        if (tags == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tags.size)
            for (elem in tags) {
                elem.writeToParcel(out, flags)
            }
        }

        if (clips == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(clips.size)
            for (elem in clips) {
                elem.writeToParcel(out, flags)
            }
        }
        out.writeInt(if (streamable) 1 else 0)
        out.writeString(availability)
        if (heroTitleAction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            heroTitleAction.writeToParcel(out, flags)
        }
        // The map is written as its size, then for each entry its key, the inner size, and for
        // each inner entry the key, a presence int and the SportsMeta. Example: {"scores":
        // {"home": m, "away": null}} writes 1, 1, "scores", 2, "home", 1, m's fields, "away", 0.
        when (liveMeta) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(liveMeta.size)
                for (elem in liveMeta) {
                    out.writeString(elem.key)
                    out.writeInt(elem.value.size)
                    for (elem1 in elem.value) {
                        out.writeString(elem1.key)
                        // Map.Entry.value is an interface property and can't be smart-cast, so it
                        // is copied into a local before the null check.
                        val value = elem1.value
                        if (value == null) {
                            out.writeInt(0)
                        } else {
                            out.writeInt(1)
                            value.writeToParcel(out, flags)
                        }
                    }
                }
            }
        }
        // writeSerializable writes null as well as a Date, so these values need no presence int.
        // The reader casts each one back with as Date?.
        out.writeSerializable(startAt)
        out.writeSerializable(endAt)
        out.writeSerializable(vodAvailableAt)
        out.writeInt(if (supportLive) 1 else 0)
        if (averageUserRating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // averageUserRating is written as a primitive float, and totalUserRating just below as
            // a long, each after its own presence int.
            out.writeFloat(averageUserRating)
        }
        if (totalUserRating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(totalUserRating)
        }
        if (tvodDetail == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tvodDetail.writeToParcel(out, flags)
        }
        if (autoPlay == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            autoPlay.writeToParcel(out, flags)
        }
        out.writeInt(if (enableLiveHeroAutoPlay) 1 else 0)
        out.writeString(playState)

        if (seasonList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(seasonList.size)
            for (elem in seasonList) {
                // seasonList holds non-null Ints, so each element is written as a bare int with no
                // presence int.
                out.writeInt(elem)
            }
        }

        out.writeString(nextLiveEpisodeId)
        out.writeString(releaseYear)
        out.writeSerializable(expiresOn)
        out.writeString(airingDate)
        out.writeString(upcomingText)

        if (channels == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(channels.size)
            for (elem in channels) {
                elem.writeToParcel(out, flags)
            }
        }

        // var properties can't be smart-cast, so each one is copied into a local first. The null
        // check and the write then see the same value. The val properties above are checked in
        // place.
        val bannerDetails = marketingBannerDetails
        if (bannerDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            bannerDetails.writeToParcel(out, flags)
        }

        val personalize = personalizeData
        if (personalize == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            personalize.writeToParcel(out, flags)
        }

        val parentContent = parent
        if (parentContent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // parent is written through Content's own writeToParcel, and the reader rebuilds it
            // with Content.CREATOR at the same position.
            parentContent.writeToParcel(out, flags)
        }

        // isGarneRel is written between parent and roomMetaData, and the reader must consume it at
        // exactly that point.
        out.writeInt(if (isGarneRel) 1 else 0)
        val roomMeta = roomMetaData
        if (roomMeta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            roomMeta.writeToParcel(out, flags)
        }

        val heroExtraInfo = sportsHeroExtraInfo
        if (heroExtraInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            heroExtraInfo.writeToParcel(out, flags)
        }

        if (bestReviews == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(bestReviews.size)
            for (elem in bestReviews) {
                elem.writeToParcel(out, flags)
            }
        }

        // social is the only plain string in this stretch, and it sits between bestReviews and
        // extra in the layout.
        out.writeString(social)

        val extraInfo = extra
        if (extraInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            extraInfo.writeToParcel(out, flags)
        }

        if (stringFormats == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            stringFormats.writeToParcel(out, flags)
        }

        if (lanteTor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // lanteTor is the last value written. Anything appended after it must also be read
            // last in createFromParcel.
            lanteTor.writeToParcel(out, flags)
        }
    }


    // Holds the CREATOR that rebuilds a ContentV2 from the layout writeToParcel produces.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentV2> = object : Parcelable.Creator<ContentV2> {
            // Named arguments are evaluated in the order they are written here, and each one
            // consumes the next bytes of the parcel. This list must therefore match writeToParcel
            // exactly. Moving one argument would misread it and every property after it.
            override fun createFromParcel(parcel: Parcel): ContentV2 {
                return ContentV2(
                    id = parcel.readString()!!,
                    title = parcel.readString()!!,
                    titleCanonical = parcel.readString(),
                    type = parcel.readString()!!,
                    subType = parcel.readString()!!,
                    badge = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // A presence int of 1 means Badge's own CREATOR reads the badge's fields
                        // from the current position.
                        Badge.CREATOR.createFromParcel(parcel)
                    },
                    badges = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The count sizes the ArrayList up front. A count of 0 gives an empty list
                        // rather than null, and a negative count makes the ArrayList constructor
                        // throw.
                        val count = parcel.readInt()
                        ArrayList<Badge>(count).apply {
                            for (i in 0 until count) {
                                this.add(Badge.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    badgeKey = parcel.readString(),
                    airingDateFriendly = parcel.readString(),
                    imagesUrl = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Like badge, the image URLs are read through their own CREATOR only when
                        // the presence int is non-zero.
                        ContentImageUrls.CREATOR.createFromParcel(parcel)
                    },
                    runningTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                    runningTimeFriendly = parcel.readString(),
                    description = parcel.readString(),
                    shortDescription = parcel.readString(),
                    ageRating = parcel.readString(),
                    ageRatingLocalized = parcel.readString(),

                    tags = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val count = parcel.readInt()
                        ArrayList<ContentTag>(count).apply {
                            for (i in 0 until count) {
                                this.add(ContentTag.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    clips = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val count = parcel.readInt()
                        ArrayList<Clip>(count).apply {
                            for (i in 0 until count) {
                                this.add(Clip.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    streamable = parcel.readInt() != 0,
                    availability = parcel.readString(),
                    heroTitleAction = if (parcel.readInt() == 0) null else TitleTreatmentAction.CREATOR.createFromParcel(
                        parcel
                    ),
                    liveMeta = if (parcel.readInt() == 0) {
                        // Rebuilds the nested map in the order writeToParcel emitted it: the outer
                        // size, then for each entry a key, an inner size and the inner entries.
                        null
                    } else {
                        val count = parcel.readInt()
                        HashMap<String, HashMap<String, SportsMeta?>>(count).apply {
                            for (i in 0 until count) {
                                // The writer only ever writes the non-null String keys of the map,
                                // so !! holds for data this class wrote.
                                val key = parcel.readString()!!
                                val innerCount = parcel.readInt()
                                this[key] =
                                    HashMap<String, SportsMeta?>(innerCount).apply {
                                        for (j in 0 until innerCount) {
                                            this[parcel.readString()!!] =
                                                if (parcel.readInt() == 0) {
                                                    null
                                                } else {
                                                    SportsMeta.CREATOR.createFromParcel(parcel)
                                                }
                                        }
                                    }
                            }
                        }
                    },
                    startAt = parcel.readSerializable() as Date?,
                    endAt = parcel.readSerializable() as Date?,
                    vodAvailableAt = parcel.readSerializable() as Date?,
                    supportLive = parcel.readInt() != 0,
                    averageUserRating = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    totalUserRating = if (parcel.readInt() == 0) null else parcel.readLong(),
                    tvodDetail = if (parcel.readInt() == 0) null else TVODDetail.CREATOR.createFromParcel(
                        parcel
                    ),
                    autoPlay = if (parcel.readInt() == 0) null else AutoPlay.CREATOR.createFromParcel(
                        parcel
                    ),
                    enableLiveHeroAutoPlay = parcel.readInt() != 0,
                    playState = parcel.readString(),
                    seasonList = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val count = parcel.readInt()
                        ArrayList<Int>(count).apply {
                            for (i in 0 until count) {
                                // Each int is boxed into the ArrayList<Int>, matching the bare
                                // ints the writer emitted.
                                add(parcel.readInt())
                            }
                        }
                    },
                    nextLiveEpisodeId = parcel.readString(),
                    releaseYear = parcel.readString(),
                    expiresOn = parcel.readSerializable() as Date?,
                    airingDate = parcel.readString(),
                    upcomingText = parcel.readString(),
                    channels = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val count = parcel.readInt()
                        ArrayList<Channel2>(count).apply {
                            for (i in 0 until count) {
                                add(Channel2.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    marketingBannerDetails = if (parcel.readInt() == 0) null else ContentMarketingBanner.CREATOR.createFromParcel(
                        parcel
                    ),
                    personalizeData = if (parcel.readInt() == 0) null else PersonalizeData.CREATOR.createFromParcel(
                        parcel
                    ),
                    parent = if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(
                        parcel
                    ),
                    isGarneRel = parcel.readInt() != 0,
                    roomMetaData = if (parcel.readInt() == 0) null else RoomMetaData.CREATOR.createFromParcel(
                        parcel
                    ),

                    sportsHeroExtraInfo = if (parcel.readInt() == 0) null else SportsHeroExtraInfo.CREATOR.createFromParcel(
                        parcel
                    ),
                    bestReviews = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val count = parcel.readInt()
                        ArrayList<BestReview>(count).apply {
                            for (i in 0 until count) {
                                add(BestReview.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    social = parcel.readString(),
                    extra = if (parcel.readInt() == 0) null else Extra.CREATOR.createFromParcel(parcel),
                    stringFormats = if (parcel.readInt() == 0) null else SeasonEpisode.CREATOR.createFromParcel(
                        parcel
                    ),
                    lanteTor = if (parcel.readInt() == 0) null else LanteTor.CREATOR.createFromParcel(
                        parcel
                    ),
                )
            }

            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            override fun newArray(size: Int): Array<ContentV2?> = arrayOfNulls(size)
        }
    }
}
