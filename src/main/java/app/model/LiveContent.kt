/*
 * Copies a live item through a Parcel by hand: writeToParcel puts all 45 constructor fields in
 * constructor order, and the private Parcel constructor reads them back in that same order, with
 * CREATOR supplying this class's loader. Each kind of field has its own encoding: strings through
 * writeString, Parcelable members through writeParcelable, nullable numbers, lists and maps
 * through writeValue, dates as epoch milliseconds, booleans as 1 or 0, and the two non-Parcelable
 * members flattened field by field.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import marketing.event.MarketingEventDetails
import java.util.Date

/**
 * A live item (event, channel, live episode or highlight) as the live and schedule feeds send it. Gson fills it by the
 * JSON names; it goes through a Parcel whole. The constructor order is the one Content.toDetails maps onto.
 */
data class LiveContent(
    @SerializedName("id") override val id: String = "",
    @SerializedName("title") override val title: String = "",
    @SerializedName("title_canonical") override val titleCanonical: String? = null,
    @SerializedName("region") override val region: String? = null,
    @SerializedName("description") override val description: String? = null,
    @SerializedName("shortDescription") override val shortDescription: String? = null,
    @SerializedName("images") override val images: ContentImages? = null,
    @SerializedName("asset_id") override val assetId: String? = null,
    @SerializedName("deal_id") override val dealCode: String? = null,
    @SerializedName("ageRating") override val ageRating: String? = null,
    @SerializedName("ageRatingLocalized") override val ageRatingLocalized: String? = null,
    @SerializedName("running_time_friendly") override val runningTimeFriendly: String? = null,
    @SerializedName("running_time") override val runningTime: Long? = 0L,
    @SerializedName("type") override val type: String? = null,
    @SerializedName("sub_type") override val subType: String? = null,
    @SerializedName("badgeKey") override val badgeKey: String? = null,
    @SerializedName("tags") override val tags: List<ContentTag>? = null,
    @SerializedName("channels") override val channels: List<Channel2>? = null,
    @SerializedName("meta") override val liveMeta: HashMap<String, HashMap<String, SportsMeta?>>? = null,
    @SerializedName(value = "liveStartAt", alternate = ["startAt"]) override val startAt: Date? = null,
    @SerializedName(value = "liveEndAt", alternate = ["endAt"]) override val endAt: Date? = null,
    @SerializedName("vodStartAt") override val vodAvailableAt: Date? = null,
    @SerializedName("streamable") override val streamable: Boolean = false,
    @SerializedName("availability") override val availability: String? = null,
    @SerializedName("playState") override val playState: String? = null,
    @SerializedName("airing_date_friendly") override val airingDateFriendly: String? = null,
    @SerializedName("badge") override val badge: Badge? = null,
    @SerializedName("badges") override val badges: List<Badge>? = null,
    @SerializedName("titleTreatmentAction") override val heroTitleAction: TitleTreatmentAction? = null,
    @SerializedName("isLive") override var isLive: Boolean = false,
    @SerializedName("upcoming_text") override val upcomingText: String? = null,
    override var personalizeData: PersonalizeData? = null,
    @SerializedName("autoplay") override val autoPlay: AutoPlay? = null,
    @SerializedName("enable_hero_autoplay") override val enableLiveHeroAutoPlay: Boolean = false,
    @SerializedName("poll") override var pollDetails: PollDetails? = null,
    override var marketingEventDetails: MarketingEventDetails? = null,
    @SerializedName("badgeKeys") val badgeKeys: List<String>? = null,
    @SerializedName("voteInfo") override var voteInfo: VoteInfo? = null,
    override var sportsHeroExtraInfo: SportsHeroExtraInfo? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("playable") val isPlayable: Boolean = false,
    override var selected: Boolean = false,
    @SerializedName("live_chat") override val liveChat: LiveChatData? = null,
    @SerializedName("adsInfo") override val adsInfo: AdsInfo? = null,
    @SerializedName("ageRatingConfig") override val ageRatingConfig: AgeRatingConfig? = null,
) : MediaItem2() {

    /** The call-to-action the hero and live cards show (the title treatment action). */
    val cta: TitleTreatmentAction?
        get() = heroTitleAction

    /** Whether this channel is ticked in a channel filter (the same flag as selected). */
    var isSelected: Boolean
        // A Kotlin property named isSelected would get the JVM setter setSelected, the same name
        // as the setter of selected, so both accessors are given their own JVM names; both read
        // and write the one selected flag.
        @JvmName("isSelectedInFilter") get() = selected
        @JvmName("setSelectedInFilter") set(value) {
            selected = value
        }

    override fun describeContents(): Int = 0

    // The order here is the read order of the parcel constructor below.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(titleCanonical)
        parcel.writeString(region)
        parcel.writeString(description)
        parcel.writeString(shortDescription)
        // writeParcelable records the class name before the contents and accepts null, which
        // readParcelable(loader) turns back into null.
        parcel.writeParcelable(images, flags)
        parcel.writeString(assetId)
        parcel.writeString(dealCode)
        parcel.writeString(ageRating)
        parcel.writeString(ageRatingLocalized)
        parcel.writeString(runningTimeFriendly)
        // writeValue tags the value with its type, so a null runningTime comes back as null rather
        // than the 0L default, and the constructor casts it back to Long?.
        parcel.writeValue(runningTime)
        parcel.writeString(type)
        parcel.writeString(subType)
        parcel.writeString(badgeKey)
        // The lists and the nested map go through writeValue, so their elements must be of kinds a
        // Parcel can write; readValue rebuilds them and the constructor casts them back without a
        // check.
        parcel.writeValue(tags)
        parcel.writeValue(channels)
        parcel.writeValue(liveMeta)
        // Dates travel as their epoch milliseconds, and a null date writes a null value; the
        // constructor rebuilds each one with Date(millis) only when a value comes back.
        parcel.writeValue(startAt?.time)
        parcel.writeValue(endAt?.time)
        parcel.writeValue(vodAvailableAt?.time)
        // Booleans are written as 1 or 0 and read back as readInt() == 1.
        parcel.writeInt(if (streamable) 1 else 0)
        parcel.writeString(availability)
        parcel.writeString(playState)
        parcel.writeString(airingDateFriendly)
        parcel.writeParcelable(badge, flags)
        parcel.writeValue(badges)
        parcel.writeParcelable(heroTitleAction, flags)
        parcel.writeInt(if (isLive) 1 else 0)
        parcel.writeString(upcomingText)
        parcel.writeParcelable(personalizeData, flags)
        parcel.writeParcelable(autoPlay, flags)
        parcel.writeInt(if (enableLiveHeroAutoPlay) 1 else 0)
        parcel.writeParcelable(pollDetails, flags)
        parcel.writeParcelable(marketingEventDetails, flags)
        // writeStringList keeps a null list distinct from an empty one, and createStringArrayList
        // returns null for it.
        parcel.writeStringList(badgeKeys)
        parcel.writeParcelable(voteInfo, flags)
        parcel.writeParcelable(sportsHeroExtraInfo, flags)
        parcel.writeString(status)
        parcel.writeInt(if (isPlayable) 1 else 0)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeParcelable(liveChat, flags)
        // AdsInfo and AgeRatingConfig are not Parcelable, so their fields are written one by one.
        parcel.writeInt(if (adsInfo != null) 1 else 0)
        // When adsInfo is present, its two dates follow the flag as nullable millis; example: a
        // window with only startAt writes 1, the start millis, then a null value, and the
        // constructor reads both before building AdsInfo.
        adsInfo?.let { parcel.writeValue(it.startAt?.time); parcel.writeValue(it.endAt?.time) }
        // ageRatingConfig is reduced to its one boolean; a null config writes a null value, and
        // the constructor builds AgeRatingConfig only when a Boolean comes back.
        parcel.writeValue(ageRatingConfig?.isEnabled)
    }

    // The casts of readValue results cannot be checked at run time, and readParcelable(loader)
    // without a class argument is deprecated on newer Android versions, hence the suppressions.
    // The reads below must keep the exact order and kind of the writes above; id and title fall
    // back to empty strings only to keep their non-null types.
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private constructor(parcel: Parcel, loader: ClassLoader?) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(loader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(loader) as Long?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(loader) as List<ContentTag>?,
        parcel.readValue(loader) as List<Channel2>?,
        parcel.readValue(loader) as HashMap<String, HashMap<String, SportsMeta?>>?,
        (parcel.readValue(loader) as Long?)?.let { Date(it) },
        (parcel.readValue(loader) as Long?)?.let { Date(it) },
        (parcel.readValue(loader) as Long?)?.let { Date(it) },
        parcel.readInt() == 1,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(loader),
        parcel.readValue(loader) as List<Badge>?,
        parcel.readParcelable(loader),
        parcel.readInt() == 1,
        parcel.readString(),
        parcel.readParcelable(loader),
        parcel.readParcelable(loader),
        parcel.readInt() == 1,
        parcel.readParcelable(loader),
        parcel.readParcelable(loader),
        parcel.createStringArrayList(),
        parcel.readParcelable(loader),
        parcel.readParcelable(loader),
        parcel.readString(),
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readParcelable(loader),
        if (parcel.readInt() == 1) AdsInfo(
            (parcel.readValue(loader) as Long?)?.let { Date(it) },
            (parcel.readValue(loader) as Long?)?.let { Date(it) }
        ) else null,
        (parcel.readValue(loader) as Boolean?)?.let { AgeRatingConfig(it) },
    )

    companion object CREATOR : Parcelable.Creator<LiveContent> {
        // The class's own loader is passed down so that readParcelable and readValue can find the
        // app's classes for the nested items.
        override fun createFromParcel(parcel: Parcel): LiveContent = LiveContent(parcel, LiveContent::class.java.classLoader)

        override fun newArray(size: Int): Array<LiveContent?> = arrayOfNulls(size)
    }
}
