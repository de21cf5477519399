/*
 * Holds one media item that Gson builds from JSON through the SerializedName keys and that Android
 * passes between components as a Parcel. writeToParcel writes the constructor properties in one
 * fixed order, and CREATOR.createFromParcel reads them back in that same order as positional
 * constructor arguments, so the two methods must always change together. Nullable objects and
 * lists carry a leading int marker (0 for null, 1 for present), and lists also carry their size.
 * Two helpers sit beside this: one picks call-to-action text from the first channel's offer with
 * string-resource fallbacks, and one copies part of the item into a LiveContent.
 */
package app.model

import kotlinx.parcelize.parcelableCreator

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.content.ContentFlags
import app.content.ContentMarketingBanner
import app.content3.StreamableState
import app.coupon2.TitleCoupon
import app.lantetor.model.LanteTor
import app.room.RoomMetaData
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Since
import marketing.event.MarketingEventDetails
import app.zenlevel.Language
import java.util.Date

@Suppress("MagicNumber")
data class Content constructor(
    @SerializedName("id")
    override val id: String,
    @SerializedName("title")
    override val title: String,
    @SerializedName("title_canonical")
    override val titleCanonical: String?,
    @SerializedName("region")
    override val region: String? = null,
    @SerializedName("description")
    override val description: String? = null,
    @SerializedName("short_description")
    override val shortDescription: String? = null,
    @SerializedName("images")
    override val images: ContentImages? = null,
    @SerializedName("asset_id")
    override val assetId: String? = null,
    @SerializedName("deal_id")
    override val dealCode: String? = null,
    @SerializedName("age_rating")
    override val ageRating: String? = null,
    @SerializedName("age_rating_localized")
    override val ageRatingLocalized: String? = null,
    @SerializedName("rating")
    override val rating: ContentRating? = null,
    @SerializedName("languages")
    override val languages: List<String>?,
    @SerializedName("audios")
    override val audios: List<String>?,
    @SerializedName("as")
    override var type: String,
    @SerializedName("subType")
    override val subType: String,
    @SerializedName("availability")
    override val availability: String? = null,
    @SerializedName("tags")
    override val tags: List<ContentTag>? = null,
    @SerializedName("people")
    override val peoples: List<People>? = null,
    @SerializedName("meta")
    override val meta: ContentMeta? = null,
    @SerializedName("clips")
    override val clips: List<Clip>? = null,
    @SerializedName("streamable")
    override val streamable: Boolean,
    @SerializedName("downloadable")
    override val downloadable: Boolean,
    @SerializedName("running_time")
    override val runningTime: Long? = null,
    @SerializedName("running_time_player")
    override val runningTimePlayer: String? = null,
    @SerializedName("running_time_friendly")
    override val runningTimeFriendly: String? = null,
    @SerializedName("seasons")
    override var seasons: Int? = null,
    @SerializedName("seasonList")
    override val seasonList: List<Int>?,
    @SerializedName("parent_id")
    override val parentId: String? = null,
    @SerializedName("season")
    override val season: Int? = null,
    @SerializedName("episode")
    override val episode: Int? = null,
    @SerializedName("badge")
    override val badge: Badge? = null,
    @SerializedName("badges")
    override val badges: List<Badge>? = null,
    @SerializedName("badgeKey")
    override val badgeKey: String? = null,
    @SerializedName("order")
    override val order: Int = -1,
    @SerializedName("live_start_at")
    @Since(2.0)
    override val startAt: Date? = null,
    @SerializedName("live_end_at")
    @Since(2.0)
    override val endAt: Date? = null,
    @SerializedName("vod_start_at")
    @Since(2.0)
    override val vodAvailableAt: Date? = null,
    @SerializedName("stream_type")
    @Since(2.0)
    override var streamType: String? = null,
    @SerializedName("nextLiveEpisodeId")
    @Since(2.0)
    override var nextLiveEpisodeId: String? = null,
    @SerializedName("support_live")
    @Since(2.0)
    override val supportLive: Boolean = false,
    @SerializedName("upcoming_text")
    @Since(2.0)
    override val upcomingText: String? = null,
    @SerializedName("live_chat")
    override val liveChat: LiveChatData? = null,
    @SerializedName("playState")
    override val playState: String? = null,
    @SerializedName("title_treatment_action")
    override val heroTitleAction: TitleTreatmentAction? = null,
    @SerializedName("tvod")
    override val tvodDetail: TVODDetail? = null,
    @SerializedName("autoplay")
    override val autoPlay: AutoPlay? = null,
    @SerializedName("expires_on")
    override val expiresOn: Date? = null,
    @SerializedName("averageUserRating")
    val averageUserRating: Float? = null,
    @SerializedName("totalUserRating")
    val totalUserRating: Long? = 0,
    @SerializedName("updatedAt")
    override val updatedAt: String? = null,
    @SerializedName("airing_date")
    override val airingDate: String? = null,
    override var parent: Content?,
    override var personalizeData: PersonalizeData? = null,
    override var selected: Boolean = false,
    override var featureFlags: ContentFlags? = null,
    override var marketingEventDetails: MarketingEventDetails? = null,
    override var pollDetails: PollDetails? = null,
    override var cachedLiveStatus: String? = null,
    override var cachedLiveContentActionType: StreamableState? = null,
    override val airingDateFriendly: String? = null,
    override var marketingBannerDetails: ContentMarketingBanner? = null,
    override var cachedWowTitleCoupon: TitleCoupon? = null,
    override var isGarneRel: Boolean = false,
    override var roomMetaData: RoomMetaData? = null,
    @SerializedName("bestReviews")
    override val bestReviews: List<BestReview>? = null,
    @SerializedName("extra")
    override var extra: Extra? = null,
    @SerializedName("social")
    override val social: String? = null,
    @SerializedName("stringFormats")
    override val stringFormats: SeasonEpisode? = null,
    @SerializedName("ticketingInfo")
    override val lanteTor: LanteTor? = null,
    @SerializedName("channels")
    override val channels: List<Channel2>? = null,
    @SerializedName("adsInfo")
    override val adsInfo: AdsInfo? = null,
    @SerializedName("ageRatingConfig")
    override val ageRatingConfig: AgeRatingConfig? = null,
    @SerializedName("watchProgress")
    override val watchProgress: WatchProgress? = null,
) : MediaItem2() {

    // Declared in the body rather than the constructor, so it is left out of the data class
    // equals, hashCode, copy and toString. It is also never written to the parcel, so after a
    // parcel round trip it is back to null.
    var pendingSeasons: Int? = null

    // Returns the text for a call-to-action button. It takes it from the first channel's offer,
    // picks the English or localized field by app language, and falls back to the two string
    // resources when the offer or the chosen text is missing.
    fun getFreeTrialCtaText(
        context: Context,
        isFreeTrialEligible: Boolean,
        appLanguage: String,
        @StringRes freeTrialDefaultCtaTextRes: Int,
        @StringRes nonFreeTrialDefaultCtaTextRes: Int,
    ): String {
        // If channels is null or empty, or the first channel has no offer, this returns at once.
        // An eligible user gets the free-trial default resource, and anyone else gets the
        // non-free-trial resource formatted with the title.
        val offer = channels?.firstOrNull()?.offer ?: return if (isFreeTrialEligible) {
            context.getString(freeTrialDefaultCtaTextRes)
        } else {
            String.format(
                context.getString(nonFreeTrialDefaultCtaTextRes),
                title ?: "",
            )
        }
        // Only an exact match with the English language code picks the English fields. Every other
        // value, including an unknown code, picks the localized fields.
        val freeTrialCtaText: String? = if (appLanguage == Language.ENGLISH.code) {
            offer.ctaTextEnglish
        } else offer.ctaTextLocalized
        val ctaText: String? = if (appLanguage == Language.ENGLISH.code) {
            offer.nonFreeTrialCtaTextEnglish
        } else offer.nonFreeTrialCtaTextLocalized

        // A null or empty offer text counts as missing. For example, with isFreeTrialEligible true
        // and an English app language where ctaTextEnglish is "", the result is the free-trial
        // default resource string.
        return if (isFreeTrialEligible) {
            if (freeTrialCtaText.isNullOrEmpty()) {
                context.getString(freeTrialDefaultCtaTextRes)
            } else freeTrialCtaText
        } else if (ctaText.isNullOrEmpty()) {
            // The non-free-trial resource is used as a format string with the title as its only
            // argument. String.format here formats with the device's default locale.
            String.format(
                context.getString(nonFreeTrialDefaultCtaTextRes),
                title ?: "",
            )
        } else {
            ctaText
        }
    }

    // Builds a LiveContent by position, carrying over identity, texts, images, age rating, timing
    // and hero fields and passing null, 0L or false for the rest. liveMeta, isLive and
    // sportsHeroExtraInfo are not among Content's own constructor properties. Because every
    // argument but the last is positional, the order here must follow the LiveContent constructor
    // exactly.
    fun toDetails(): LiveContent {
        return LiveContent(
            id,
            title,
            titleCanonical,
            null,
            description,
            shortDescription,
            images,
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
            badge?.let { Badge(it.backgroundColor, it.text?.toMutableList()) },
            null,
            heroTitleAction,
            isLive,
            upcomingText,
            null,
            null,
            false,
            null,
            null,
            sportsHeroExtraInfo = sportsHeroExtraInfo,
        )
    }

    // Every nullable object is written as a marker int followed by the object only when the marker
    // is 1. Every nullable list is written as a marker, then its size, then its elements. Plain
    // strings need no marker because writeString records null itself.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(titleCanonical)
        parcel.writeString(region)
        parcel.writeString(description)
        parcel.writeString(shortDescription)
        // createFromParcel checks readInt() == 0 before reading ContentImages. Dropping the marker
        // would make every later read start one int too early.
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            images.writeToParcel(parcel, flags)
        }
        parcel.writeString(assetId)
        parcel.writeString(dealCode)
        parcel.writeString(ageRating)
        parcel.writeString(ageRatingLocalized)
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rating.writeToParcel(parcel, flags)
        }
        // writeStringList records a null list on its own, and createStringArrayList on the read
        // side returns null for it, so no extra marker is written here.
        parcel.writeStringList(languages)
        parcel.writeStringList(audios)
        // type and subType are non-null, and the reader unwraps them with !!.
        parcel.writeString(type)
        parcel.writeString(subType)
        parcel.writeString(availability)
        // A list such as two tags is written as 1, 2, tag0, tag1. An empty list is written as 1, 0
        // and comes back as an empty list, not null.
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags.size)
            tags.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (peoples == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(peoples.size)
            peoples.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
        if (clips == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(clips.size)
            clips.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        // Booleans are written as ints, 1 for true and 0 for false. The reader treats any non-zero
        // int as true.
        parcel.writeInt(if (streamable) 1 else 0)
        parcel.writeInt(if (downloadable) 1 else 0)

        // The Long is written only after the presence marker, so a null runningTime takes one int
        // and a set one takes an int plus a long.
        if (runningTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(runningTime)
        }
        parcel.writeString(runningTimePlayer)
        parcel.writeString(runningTimeFriendly)
        // seasons is a var, so Kotlin cannot smart-cast it after the null check, and !! is needed
        // to read the Int.
        if (seasons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seasons!!)
        }
        // Season numbers are written as raw ints after the size. For example, [1, 2] becomes 1, 2,
        // 1, 2, where the first 1 is the presence marker and the 2 after it is the size.
        if (seasonList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seasonList.size)
            seasonList.forEach { items ->
                parcel.writeInt(items)
            }
        }
        parcel.writeString(parentId)
        if (season == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(season)
        }
        if (episode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(episode)
        }
        // The single badge and the badges list are written with the same Badge parcel format. Both
        // are read back through Badge.createFromParcel.
        if (badge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            badge.writeToParcel(parcel, flags)
        }
        if (badges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(badges.size)
            badges.forEach { items ->
                items.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(badgeKey)
        // order is written as a plain int with no marker, so the default of -1 survives the round
        // trip.
        parcel.writeInt(order)
        // Dates go through writeSerializable, which handles null itself. The reader casts
        // readSerializable() back to Date?.
        parcel.writeSerializable(startAt)
        parcel.writeSerializable(endAt)
        parcel.writeSerializable(vodAvailableAt)
        parcel.writeString(streamType)
        parcel.writeString(nextLiveEpisodeId)
        parcel.writeInt(if (supportLive) 1 else 0)
        parcel.writeString(upcomingText)
        if (liveChat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            liveChat.writeToParcel(parcel, flags)
        }
        parcel.writeString(playState)
        if (heroTitleAction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            heroTitleAction.writeToParcel(parcel, flags)
        }
        if (tvodDetail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tvodDetail.writeToParcel(parcel, flags)
        }
        if (autoPlay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            autoPlay.writeToParcel(parcel, flags)
        }
        // expiresOn is written the same way as the earlier dates, with no marker of its own.
        parcel.writeSerializable(expiresOn)
        // averageUserRating has no default and may be null, so it takes the marker form. The float
        // follows only when the marker is 1.
        if (averageUserRating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(averageUserRating)
        }
        // totalUserRating defaults to 0 but is still nullable, so a null value from JSON is kept
        // as null through the marker.
        if (totalUserRating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(totalUserRating)
        }

        parcel.writeString(updatedAt)
        parcel.writeString(airingDate)
        // The parent is written inline with this same method, so its whole parent chain is nested
        // in this parcel. On the way back, createFromParcel calls itself recursively for each
        // level.
        if (parent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parent!!.writeToParcel(parcel, flags)
        }
        if (personalizeData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            personalizeData!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (selected) 1 else 0)
        if (featureFlags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            featureFlags!!.writeToParcel(parcel, flags)
        }
        if (marketingEventDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            marketingEventDetails!!.writeToParcel(parcel, flags)
        }
        if (pollDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pollDetails!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(cachedLiveStatus)
        // The enum is stored by its constant name. On reading, StreamableState.valueOf must find a
        // constant with that exact name, or it throws.
        if (cachedLiveContentActionType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(cachedLiveContentActionType!!.name)
        }
        parcel.writeString(airingDateFriendly)
        if (marketingBannerDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            marketingBannerDetails!!.writeToParcel(parcel, flags)
        }
        if (cachedWowTitleCoupon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cachedWowTitleCoupon!!.writeToParcel(parcel, flags)
        }
        // Like selected above, this boolean is written as 1 or 0 and read back as readInt() != 0.
        parcel.writeInt(if (isGarneRel) 1 else 0)
        if (roomMetaData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            roomMetaData!!.writeToParcel(parcel, flags)
        }
        // Same list layout as tags: marker, size, then each BestReview in order.
        if (bestReviews == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bestReviews.size)
            bestReviews.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (extra == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extra!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(social)
        if (stringFormats == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            stringFormats.writeToParcel(parcel, flags)
        }
        if (lanteTor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lanteTor.writeToParcel(parcel, flags)
        }
        // Anything appended after channels must also be read after channels in createFromParcel.
        if (channels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size written here tells the reader how many Channel2 entries to read before
            // moving on to the trailing AdsInfo values.
            parcel.writeInt(channels.size)
            channels.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // AdsInfo, AgeRatingConfig and WatchProgress are not Parcelable, so their fields are written one by
        // one; writeValue marks a null on its own.
        parcel.writeInt(if (adsInfo != null) 1 else 0)
        // The marker comes first, then the two Date values as epoch milliseconds. writeValue
        // stores each one with a type tag, so either can be null. For example, an AdsInfo with
        // only endAt set is written as 1, null, then the endAt millis.
        adsInfo?.let { parcel.writeValue(it.startAt?.time); parcel.writeValue(it.endAt?.time) }
        // No marker is written. A missing ageRatingConfig writes a null value, and the reader maps
        // a null back to a null config. Only isEnabled is carried, and the config is rebuilt from
        // it alone.
        parcel.writeValue(ageRatingConfig?.isEnabled)
        // The reader casts this value to Int?, so positionSeconds has to be written as an Int. A
        // null watchProgress comes back as null.
        parcel.writeValue(watchProgress?.positionSeconds)
    }

    // Because the companion object is named CREATOR, Kotlin emits a static field called CREATOR.
    // That is the field Android's Parcelable machinery looks up to rebuild a Content.
    companion object CREATOR : Parcelable.Creator<Content> {
        /**
         * Kotlin evaluates constructor arguments from left to right. That is what makes each
         * sequential read line up with the matching write in writeToParcel. A mismatch shifts
         * every later read onto the wrong bytes.
         */
        override fun createFromParcel(parcel: Parcel): Content {
            // id and title are unwrapped with !!, so a null string in either slot throws a
            // NullPointerException here.
            return Content(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The nested object reads its own fields straight from the same parcel, right
                    // after the marker.
                    ContentImages.CREATOR.createFromParcel(
                        parcel,
                    )
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ContentRating.CREATOR.createFromParcel(
                        parcel,
                    )
                },
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    (1..parcel.readInt()).map {
                        ContentTag.CREATOR.createFromParcel(parcel)
                    }.toMutableList()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    (1..parcel.readInt()).map {
                        People.CREATOR.createFromParcel(parcel)
                    }.toMutableList()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    (ContentMeta.CREATOR.createFromParcel(parcel))
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    (1..parcel.readInt()).map {
                        Clip.CREATOR.createFromParcel(parcel)
                    }.toMutableList()
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Only reached when the marker is non-zero, matching the writeLong that
                    // follows the marker on the write side.
                    parcel.readLong()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    (1..parcel.readInt()).map {
                        // Each pass reads one season number as an int, in the order the list was
                        // written.
                        parcel.readInt()
                    }.toMutableList()
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The single badge and the badges list below both use Badge.createFromParcel.
                    Badge.createFromParcel(
                        parcel,
                    )
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    (1..parcel.readInt()).map {
                        Badge.createFromParcel(parcel)
                    }.toMutableList()
                },
                parcel.readString(),
                parcel.readInt(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    LiveChatData.createFromParcel(parcel)
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    TitleTreatmentAction.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    TVODDetail.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    AutoPlay.CREATOR.createFromParcel(parcel)
                },
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Reads the float only when the marker is non-zero. Otherwise
                    // averageUserRating stays null.
                    parcel.readFloat()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // This recursive call rebuilds the parent, and its own parent in turn, before
                    // this Content's remaining fields are read.
                    Content.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    PersonalizeData.createFromParcel(
                        parcel,
                    )
                },
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ContentFlags.createFromParcel(
                        parcel,
                    )
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // parcelableCreator from kotlinx.parcelize looks up the CREATOR of
                    // MarketingEventDetails when the code runs, instead of naming it directly.
                    parcelableCreator<MarketingEventDetails>().createFromParcel(
                        parcel,
                    )
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    PollDetails.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The stored name is turned back into a constant. A name with no matching
                    // constant makes valueOf throw IllegalArgumentException.
                    StreamableState.valueOf(parcel.readString()!!)
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ContentMarketingBanner.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    TitleCoupon.createFromParcel(parcel)
                },
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Read only when the marker is non-zero, mirroring the roomMetaData block in
                    // writeToParcel.
                    RoomMetaData.CREATOR.createFromParcel(
                        parcel,
                    )
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    (1..parcel.readInt()).map {
                        // Same marker, size and element layout as the other lists.
                        BestReview.createFromParcel(parcel)
                    }.toMutableList()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Extra.createFromParcel(
                        parcel,
                    )
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    SeasonEpisode.createFromParcel(
                        parcel,
                    )
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    LanteTor.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    // Channels are the last entry with the marker, size and elements layout. After
                    // them, the AdsInfo marker and its two readValue calls, then the age-rating
                    // and watch-progress values, are read in the same order they were written.
                    null
                } else {
                    (1..parcel.readInt()).map {
                        Channel2.createFromParcel(parcel)
                    }.toMutableList()
                },
                if (parcel.readInt() == 1) AdsInfo(
                    (parcel.readValue(null) as Long?)?.let { Date(it) },
                    (parcel.readValue(null) as Long?)?.let { Date(it) }
                ) else null,
                (parcel.readValue(null) as Boolean?)?.let { AgeRatingConfig(it) },
                (parcel.readValue(null) as Int?)?.let { WatchProgress(it) },
            )
        }

        /**
         * Parcelable.Creator needs this to build a typed array of the given size, with every slot
         * starting as null.
         */
        override fun newArray(size: Int): Array<Content?> {
            return arrayOfNulls(size)
        }
    }
}
