/*
 * Open base type for media items: it declares mostly @Transient defaults that subclasses override,
 * plus many read-only properties that just return another member (duration returns runningTime,
 * player returns images), so overriding the underlying member changes both names at once. A few
 * values are derived: streamType folds the raw kind into "LIVE" or "VOD", backgroundId and kind
 * turn null into empty strings, and isMovie and isSeries test name. Parcelling carries only a
 * marker int, and the creator rebuilds a default MediaItem2.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.content.ContentFlags
import app.content.ContentMarketingBanner
import app.content3.StreamableState
import app.coupon2.TitleCoupon
import app.lantetor.model.LanteTor
import app.room.RoomMetaData
import marketing.event.MarketingEventDetails
import java.util.Date

open class MediaItem2 : Parcelable {

    @Transient
    var rank: Int? = null

    /** The episode's number in its season, as the episode lists and titles read it. */
    val viewerCount: Int?
        get() = episode

    /** The item's action (a lucky draw's or a marketing event's), as titleTreatmentAction gives it. */
    val gameState: TitleTreatmentAction?
        get() = heroTitleAction

    /**
     * Returns images, which stays null here unless a subclass overrides images or this property.
     */
    open val player: ContentImages?
        get() = images

    open val liveState: Badge?
        get() = badge

    @Transient
    var ratings: LiveChatData? = null

    open val actors: List<Badge>?
        get() = badges

    @Transient
    open var marketingEventDetails: MarketingEventDetails? = null

    @Transient
    var rounds: ContentMeta? = null

    @Transient
    var streamTypeRaw: String? = null

    // Live and channel content stream as "LIVE", everything else as "VOD"
    open val streamType: String?
        get() {
        // The raw value is cachedStreamType when set, else description for ContentV2 and kind
        // otherwise; kind "CHANNEL" gives "LIVE", an empty kind gives "VOD".
        val type = cachedStreamType ?: if (this is ContentV2) description else kind
        // The second operand recomputes the same raw value as type, so only "LIVE" and "CHANNEL"
        // map to "LIVE"; a ContentV2 whose description is "SPORTS" gives "VOD".
        return if (type == "LIVE" || (cachedStreamType ?: if (this is ContentV2) description else kind) == "CHANNEL") "LIVE" else "VOD"
    }

    @Transient
    private var cachedStreamType: String? = null

    // The title an episode belongs to: the same value as parent, which the repositories set.
    var analytics: Content?
        get() = parent
        set(value) { parent = value }

    @Transient
    open val region: String? = null

    @Transient
    open val season: Int? = null

    @Transient
    open var personalizeData: PersonalizeData? = null

    @Transient
    var subtitle: String? = null

    @Transient
    var cast: ContentRating? = null

    @Transient
    open val title: String? = null

    /**
     * Returns runningTime unchanged, null unless a subclass supplies it.
     */
    open val duration: Long?
        get() = runningTime

    /**
     * Returns runningTimeFriendly unchanged.
     */
    open val viewCount: String?
        get() = runningTimeFriendly

    @Transient
    open val tags: List<ContentTag>? = null

    @Transient
    var score: Int? = null

    @Transient
    var isWatched: Boolean = false

    @Transient
    open var thumbnail: String? = null

    @Transient
    var progress: SportsHeroExtraInfo? = null

    /**
     * releaseDate and expiry below return startAt and endAt as they are, without conversion.
     */
    open val releaseDate: Date?
        get() = startAt

    @Transient
    var airDate: Date? = null

    open val expiry: Date?
        get() = endAt

    @Transient
    open var isLive: Boolean = false

    /**
     * Returns ageRating unchanged.
     */
    open val category: String?
        get() = ageRating

    /**
     * Never null: an item whose id is null yields "".
     */
    open val backgroundId: String
        get() = id ?: ""

    // The item's kind (MOVIE, TVSHOW, EPISODE, EVENT, CLIP, ...) and its display title
    open val kind: String
        get() = type ?: ""

    /**
     * Empty string when title is null, which is the default here.
     */
    open val backgroundIdValue: String
        get() = title ?: ""

    /**
     * Defaults to an empty string rather than null.
     */
    @Transient
    open val backgroundUrl = ""

    // The item's category (a live event's SPORTS, NEWS, ...), which the news checks and the player's category type read
    val label: String?
        get() = subType

    @Transient
    open var subCategory: String? = null

    @Transient
    open var genre: String? = null

    @Transient
    open var episodeTitle: String? = null

    @Transient
    open var fullName: String? = null

    /**
     * Returns description, which defaults to "" here rather than null.
     */
    open val displayName: String?
        get() = description

    /**
     * Defaults to "", so isMovie and isSeries are false unless a subclass supplies a name.
     */
    @Transient
    open val name = ""

    @Transient
    open val description: String? = ""

    @Transient
    open val type: String? = null

    @Transient
    var isFavorite: Boolean = false

    @Transient
    var imageUrl: String? = null

    @Transient
    var teams: List<ContentTag>? = null

    /**
     * Returns airingDateFriendly unchanged.
     */
    open val language: String?
        get() = airingDateFriendly

    /**
     * Returns assetId unchanged.
     */
    open val posterUrl: String?
        get() = assetId

    /**
     * Returns titleCanonical unchanged.
     */
    open val slug: String?
        get() = titleCanonical

    @Transient
    open var playbackInfo: AutoPlay? = null

    // The title's sale type (TVOD, SVOD, CHANNEL, ...), which the TVOD checks and the x-title-availability header read
    open val link: String?
        get() = subType

    @Transient
    open var sourceId: String? = null

    @Transient
    var videoId: String? = null

    @Transient
    var slugValue: String? = null

    @Transient
    var events: List<BestReview>? = null

    @Transient
    var metadata: TitleCoupon? = null

    @Transient
    var trailer: String? = null

    @Transient
    var broadcast: LanteTor? = null

    @Transient
    open var featureFlags: ContentFlags? = null

    @Transient
    open var marketingBannerDetails: ContentMarketingBanner? = null

    @Transient
    open var pollDetails: PollDetails? = null

    @Transient
    open var extra: Extra? = null

    // The title's clips (trailers and previews), which the content models read from their "clips" field.
    open val credits: List<Clip>?
        get() = clips

    /**
     * Returns channels unchanged.
     */
    open val episodes: List<Channel2>?
        get() = channels

    @Transient
    var isEnabled: Boolean = false

    @Transient
    var isPinned: Boolean = false

    // Members that the content models (Content, ContentV2, LiveContent) override with their Gson fields.
    @Transient open val id: String? = null
    @Transient open val titleCanonical: String? = null
    /**
     * Read by both label and link, so one value serves as category and sale type.
     */
    @Transient open val subType: String? = null
    @Transient open val badge: Badge? = null
    @Transient open val badges: List<Badge>? = null
    @Transient open val badgeKey: String? = null
    @Transient open val airingDate: String? = null
    @Transient open val airingDateFriendly: String? = null
    @Transient open val runningTime: Long? = null
    @Transient open val runningTimeFriendly: String? = null
    @Transient open val runningTimePlayer: String? = null
    @Transient open val shortDescription: String? = null
    @Transient open val ageRating: String? = null
    @Transient open val ageRatingLocalized: String? = null
    @Transient open val clips: List<Clip>? = null
    @Transient open val streamable: Boolean = false
    @Transient open val availability: String? = null
    @Transient open val heroTitleAction: TitleTreatmentAction? = null
    @Transient open val liveMeta: HashMap<String, HashMap<String, SportsMeta?>>? = null
    @Transient open val startAt: Date? = null
    @Transient open val endAt: Date? = null
    @Transient open val vodAvailableAt: Date? = null
    @Transient open val supportLive: Boolean = false
    @Transient open val autoPlay: AutoPlay? = null
    @Transient open val enableLiveHeroAutoPlay: Boolean = false
    @Transient open val playState: String? = null
    @Transient open val seasonList: List<Int>? = null
    @Transient open var nextLiveEpisodeId: String? = null
    @Transient open val upcomingText: String? = null
    @Transient open val channels: List<Channel2>? = null
    @Transient open var parent: Content? = null
    @Transient open var sportsHeroExtraInfo: SportsHeroExtraInfo? = null
    @Transient open val bestReviews: List<BestReview>? = null
    @Transient open val lanteTor: LanteTor? = null
    @Transient open val images: ContentImages? = null
    @Transient open val assetId: String? = null
    @Transient open val dealCode: String? = null
    @Transient open val rating: ContentRating? = null
    @Transient open val languages: List<String>? = null
    @Transient open val audios: List<String>? = null
    @Transient open val peoples: List<People>? = null
    @Transient open val meta: ContentMeta? = null
    @Transient open val downloadable: Boolean = false
    @Transient open var seasons: Int? = null
    @Transient open val parentId: String? = null
    @Transient open val episode: Int? = null
    @Transient open val liveChat: LiveChatData? = null
    @Transient open val tvodDetail: TVODDetail? = null
    @Transient open val expiresOn: Date? = null
    @Transient open val updatedAt: String? = null
    @Transient open var selected: Boolean = false
    @Transient open var cachedLiveStatus: String? = null
    @Transient open var cachedLiveContentActionType: StreamableState? = null
    @Transient open var cachedWowTitleCoupon: TitleCoupon? = null
    @Transient open var isGarneRel: Boolean = false
    @Transient open var roomMetaData: RoomMetaData? = null
    @Transient open val social: String? = null
    @Transient open val stringFormats: SeasonEpisode? = null
    @Transient open var voteInfo: VoteInfo? = null
    @Transient open val adsInfo: AdsInfo? = null
    @Transient open val ageRatingConfig: AgeRatingConfig? = null
    @Transient open val watchProgress: WatchProgress? = null

    // An episode's place in its show, under the names the playback and personalisation code reads.
    open val seasonNumber: Int?
        get() = season
    /**
     * Both this and viewerCount return episode.
     */
    open val episodeNumber: Int?
        get() = episode

    /**
     * Each instance starts with its own empty mutable map; being transient, Gson never fills it.
     */
    @Transient
    val sections: HashMap<String, HashMap<String, SportsMeta>> = hashMapOf()

    /**
     * Defaults to -1 unless a subclass overrides it.
     */
    @Transient
    open val order = -1

    /**
     * Tests name, not kind: a name of "MOVIE" gives true, any other value false.
     */
    open fun isMovie(): Boolean {
        return name == "MOVIE"
    }

    /**
     * True for a name of "TVSHOW" or "EPISODE"; "MOVIE" or "" gives false.
     */
    val isSeries: Boolean
        get() = name == "TVSHOW" || name == "EPISODE"

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only a marker int is written; no field values go into the parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaItem2> = MediaItemCreator()

    }

    class MediaItemCreator : Parcelable.Creator<MediaItem2> {
        override fun createFromParcel(parcel: Parcel): MediaItem2 {
            // The marker int is consumed so the parcel position stays aligned with what
            // writeToParcel wrote.
            parcel.readInt()
            // The result is always a plain MediaItem2 with default values, whatever subclass was
            // written.
            return MediaItem2()
        }

        override fun newArray(size: Int): Array<MediaItem2?> {
            return arrayOfNulls(size)
        }
    }
}
