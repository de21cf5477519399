package app.model

import android.os.Parcel
import android.os.Parcelable
import app.content.ContentFlags
import app.content.ContentMarketingBanner
import app.coupon2.TitleCoupon
import app.lantetor.model.LanteTor
import marketing.event.MarketingEventDetails
import java.util.Date

open class MediaItem2 : Parcelable {

    @Transient
    var rank: Int? = null

    @Transient
    var viewerCount: Int? = null

    @Transient
    var gameState: TitleTreatmentAction? = null

    @Transient
    var player: ContentImages? = null

    @Transient
    var liveState: Badge? = null

    @Transient
    var ratings: LiveChatData? = null

    @Transient
    var actors: List<Badge>? = null

    @Transient
    var marketingEventDetails: MarketingEventDetails? = null

    @Transient
    var rounds: ContentMeta? = null

    @Transient
    var streamTypeRaw: String? = null

    // Live and channel content stream as "LIVE", everything else as "VOD"
    fun getStreamType(): String {
        // The raw value is cachedStreamType when set, else description for ContentV2 and name
        // otherwise; name "CHANNEL" gives "LIVE", an empty name gives "VOD".
        val type = cachedStreamType ?: if (this is ContentV2) description else name
        return if (type == "LIVE" || (cachedStreamType ?: if (this is ContentV2) description else name) == "CHANNEL") "LIVE" else "VOD"
    }

    @Transient
    private var cachedStreamType: String? = null

    @Transient
    var analytics: Content? = null

    @Transient
    var region: String? = null

    @Transient
    var season: String? = null

    @Transient
    var personalizeData: PersonalizeData? = null

    @Transient
    var subtitle: String? = null

    @Transient
    var cast: ContentRating? = null

    @Transient
    open var title: String? = null

    @Transient
    var duration: Long? = null

    @Transient
    var viewCount: String? = null

    @Transient
    var tags: List<Int>? = null

    @Transient
    var score: Int? = null

    @Transient
    var isWatched: Boolean = false

    @Transient
    open var thumbnail: String? = null

    @Transient
    var progress: SportsHeroExtraInfo? = null

    @Transient
    var releaseDate: Date? = null

    @Transient
    var airDate: Date? = null

    @Transient
    var expiry: Date? = null

    @Transient
    open var isLive: Boolean = false

    @Transient
    var category: String? = null

    @Transient
    open val backgroundId = ""

    @Transient
    open val backgroundUrl = ""

    @Transient
    var label: String? = null

    @Transient
    open var subCategory: String? = null

    @Transient
    open var genre: String? = null

    @Transient
    open var episodeTitle: String? = null

    @Transient
    open var fullName: String? = null

    @Transient
    var displayName: String? = null

    @Transient
    open val name = ""

    @Transient
    open val description = ""

    @Transient
    var type: String? = null

    @Transient
    var isFavorite: Boolean = false

    @Transient
    var imageUrl: String? = null

    @Transient
    var teams: List<ContentTag>? = null

    @Transient
    var language: String? = null

    @Transient
    var posterUrl: String? = null

    @Transient
    open var slug: String? = null

    @Transient
    open var playbackInfo: AutoPlay? = null

    @Transient
    var link: String? = null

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
    var featureFlags: ContentFlags? = null

    @Transient
    var marketingBannerDetails: ContentMarketingBanner? = null

    @Transient
    var pollDetails: PollDetails? = null

    @Transient
    var extra: Extra? = null

    @Transient
    var credits: List<Clip>? = null

    @Transient
    var episodes: List<Channel2>? = null

    @Transient
    var isEnabled: Boolean = false

    @Transient
    var isPinned: Boolean = false

    /**
     * One map per instance, created empty; being a val, it is filled in place rather than
     * replaced.
     */
    @Transient
    val sections: HashMap<String, HashMap<String, SportsMeta>> = hashMapOf()

    @Transient
    private val order = -1

    /**
     * name is "" in this class, so only a subclass overriding name can return true.
     */
    fun isMovie(): Boolean {
        return name == "MOVIE"
    }

    /**
     * Reads name as isMovie does; both "TVSHOW" and "EPISODE" count as a series.
     */
    val isSeries: Boolean
        get() = name == "TVSHOW" || name == "EPISODE"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only a marker int is written, so no field value crosses the parcel.
        out.writeInt(1)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaItem2> = MediaItemCreator()

    }

    class MediaItemCreator : Parcelable.Creator<MediaItem2> {
        override fun createFromParcel(parcel: Parcel): MediaItem2 {
            // Consumes the marker so the parcel stays aligned, then returns a default MediaItem2,
            // even when a subclass was written.
            parcel.readInt()
            return MediaItem2()
        }

        override fun newArray(size: Int): Array<MediaItem2?> {
            return arrayOfNulls(size)
        }
    }
}
