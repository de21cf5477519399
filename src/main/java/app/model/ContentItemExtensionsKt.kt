/*
 * Extension properties and functions on MediaItem2 classify an item (live, highlight, news, TVOD,
 * clip), place it in its time window, read entitlement from personalizeData, and convert it into a
 * ContentV2. Many checks branch on the receiver's type: ContentV2 and ContentItem keep the
 * category in description, while other items keep it in kind. Time checks go through getStateAt,
 * which compares a timestamp against releaseDate and expiry. Nothing is shared between calls; each
 * one reads only the receiver and the clock.
 */
package app.model

import app.content3.ActionType
import app.content3.LiveStreamChecker
import app.content3.StreamableState
import app.content5.ContentItem
import app.zenlevel.ContentActionResolver
import app.util.isNotFuture
import app.util.isPast
import java.util.Date

val MediaItem2.isLive: Boolean
    get() {
        // ContentV2 and ContentItem need kind EVENT plus a description of LIVE or HIGHLIGHT, while
        // other items need only kind LIVE.
        val isLive = if (this is ContentV2 || this is ContentItem) {
            kind == "EVENT" && (description == "LIVE" || description == "HIGHLIGHT")
        } else {
            kind == "LIVE"
        }
        return isLive
    }

val MediaItem2.isUpcoming: Boolean
    get() = getStateAt(Date().time) == "UPCOMING"

/**
 * An unrecognised category is rejected at once, a non-legacy category passes without looking at
 * age, and only a legacy KMRB category also needs its age known to ContentRatingFilter.
 */
fun ContentRating.isAvailableNow(): Boolean {
    val isRatingCat = ContentRatingCategories.isRatingCategory(category)
    if (!isRatingCat) {
        return false
    }
    if (!ContentRatingCategories.isLegacyKmrbCategory(category)) {
        return true
    }
    return ContentRatingFilter.isKnownRating(age)
}

/**
 * Both bounds must be present: startAt must not be in the future and endAt must not be past, so a
 * null metadata, startAt or endAt gives false.
 */
fun MediaItem2.isWithinSalePeriod(): Boolean {
    val coupon = metadata ?: return false
    val hasStartAt = coupon.startAt != null && coupon.startAt.isNotFuture()
    val hasEndAt = coupon.endAt != null && !coupon.endAt.isPast()
    return hasStartAt && hasEndAt
}

val MediaItem2.isTvShowOrLive: Boolean
    get() {
        val result = if (this is ContentV2 || this is ContentItem) {
            (description == "TVSHOW" && isFavorite) || (description != "TVSHOW" && streamType == "LIVE") || link == "TVOD"
        } else {
            (kind == "TVSHOW" && isFavorite) || (kind != "TVSHOW" && streamType == "LIVE") || link == "TVOD"
        }
        return result
    }

fun MediaItem2.shouldRefreshCoupon(isForceUpdateCoupon: Boolean): Boolean {
    val now = Date().time
    // A missing cachedAt defaults to now, which makes the age zero and never expired. The limit is
    // 5 × 60,000 = 300,000 ms; a cache made four minutes ago (240,000 ms) is still fresh.
    val cachedAt = metadata?.cachedAt?.time ?: now
    val expired = now - cachedAt >= 5 * 60_000L
    // Non-TVOD items never refresh, even when isForceUpdateCoupon is true.
    return isTvod && (metadata == null || expired || isForceUpdateCoupon)
}

fun MediaItem2.isAccessible(): Boolean {
    val computedCta = personalizeData?.computedPersonalizedData?.mainCta
    // Also true when personalizeData itself is null, because the tvodPersonalizeData check then
    // sees null.
    return computedCta == ActionType.PURCHASE.type || personalizeData?.tvodPersonalizeData == null
}

// Live events become EVENT items; everything else becomes a TITLE item.
fun MediaItem2.asTitleItem(): ContentV2 {
    // A ContentV2 receiver is returned as the same instance, so later changes to the result also
    // change the receiver.
    if (this is ContentV2) return this

    val score = score
    val cardRounds = rounds
    val rating = cardRounds?.userRatingSummary?.average
    val year = cardRounds?.releaseYear?.toString()
    val euiState = liveState
    val uiState = euiState?.let { state ->
        val uiText = state.text?.toMutableList()
        Badge(backgroundColor = state.backgroundColor, text = uiText)
    }
    val cardMedia = player
    val uiImage = ContentImageUrls(
        poster = cardMedia?.poster?.url,
        background = cardMedia?.background?.url,
        storyArt = cardMedia?.storyArt?.url,
        hero = cardMedia?.hero?.url,
        logo = cardMedia?.logo?.url,
        titleTreatment = cardMedia?.titleTreatment?.url,
        heroLargeScreen = cardMedia?.heroLargeScreen?.url,
        channelLogo = cardMedia?.channelLogo?.url,
        backgroundMobile = cardMedia?.backgroundMobile?.url,
        titleCard = cardMedia?.titleCard?.url,
    )
    // The EVENT item leaves out tags, viewCount and clips, and gets no score.
    if (this is LiveContent) {
        // The EVENT item takes its id from id, whereas the TITLE item below takes it from
        // backgroundId.
        return ContentV2(
            id = id,
            title = backgroundIdValue,
            titleCanonical = slug,
            type = "EVENT",
            subType = kind,
            badge = uiState,
            ageRating = category,
            imagesUrl = uiImage,
            description = kind,
            shortDescription = displayName,
            availability = link,
            heroTitleAction = gameState,
            startAt = releaseDate,
            endAt = expiry,
            vodAvailableAt = airDate,
            streamable = isLive,
            averageUserRating = rating,
            autoPlay = playbackInfo,
            seasonList = null,
            releaseYear = year,
            personalizeData = personalizeData,
            parent = analytics,
            bestReviews = events,
        )
    }
    val generatedItem = ContentV2(
        id = backgroundId,
        title = backgroundIdValue,
        titleCanonical = slug,
        type = "TITLE",
        subType = kind,
        badge = uiState,
        tags = tags,
        ageRating = category,
        imagesUrl = uiImage,
        runningTimeFriendly = viewCount,
        description = kind,
        shortDescription = displayName,
        availability = link,
        clips = clips,
        heroTitleAction = gameState,
        startAt = releaseDate,
        endAt = expiry,
        vodAvailableAt = airDate,
        streamable = isLive,
        averageUserRating = rating,
        autoPlay = playbackInfo,
        seasonList = null,
        releaseYear = year,
        personalizeData = personalizeData,
        parent = analytics,
        bestReviews = events,
    )
    // score is set on the finished object rather than passed to the constructor.
    generatedItem.score = score
    return generatedItem
}

val MediaItem2.primaryImage: AutoPlayTrailerMeta?
    get() = rounds?.autoPlayTrailerMeta

fun MediaItem2.getDisplayTitle(shouldNotUseShortDescriptionField: Boolean?): String? {
    // A null flag counts as false. displayName is used only when the flag is true and kind is not
    // EPISODE; otherwise thumbnail is used.
    return if (shouldNotUseShortDescriptionField == true && kind != "EPISODE") {
        displayName
    } else {
        thumbnail
    }
}

fun MediaItem2.getActiveItemText(): String? {
    // Picks the first team whose meta.genre is true; null teams, null meta or no match gives null.
    val activeTag = teams?.find { card ->
        val extra = card.meta
        extra?.genre == true
    }
    return activeTag?.label
}

fun MediaItem2.getActiveItemSubtitle(): String? {
    // Uses the same lookup as getActiveItemText but returns tag, and only for ContentV2 or
    // Content; other types get null.
    if (this !is ContentV2 && this !is Content) return null
    val activeTag = teams?.find { card ->
        val extra = card.meta
        extra?.genre == true
    }
    return activeTag?.tag
}

val MediaItem2.leagueName: String
    get() {
        // Looks up sections by label, then the inner map by genre. Any missing key or failed cast
        // falls through to an empty string.
        val map = sections?.get(label) as? HashMap<*, *>
        val info = map?.get(genre) as? SportsMeta
        return info?.leagueInfo?.get("league") ?: ""
    }

fun MediaItem2.getPlaybackStatus(knownLiveStatus: String?): StreamableState {
    val now = System.currentTimeMillis()
    // The decision is left to ContentActionResolver, called with the current wall-clock time.
    return ContentActionResolver.resolveAction(this, now, knownLiveStatus)
}

/**
 * With releaseDate 1000 and expiry 2000, a time of 500 gives UPCOMING, 1500 gives LIVE and 2500
 * gives ENDED. A missing expiry becomes 0, so any positive time at or after the start gives ENDED.
 */
fun MediaItem2.getStateAt(currentTime: Long = System.currentTimeMillis()): String {
    val start = releaseDate?.time ?: 0L
    if (currentTime < start) {
        return "UPCOMING"
    }
    val end = expiry?.time ?: 0L
    return if (currentTime <= end && start <= currentTime) "LIVE" else "ENDED"
}

val MediaItem2.isHighlight: Boolean
    get() {
        val matches = if (this is ContentV2 || this is ContentItem) {
            description == "HIGHLIGHT"
        } else {
            kind == "HIGHLIGHT"
        }
        return matches
    }

val MediaItem2.isLiveNow: Boolean
    get() = getStateAt(Date().time) == "LIVE"

val MediaItem2.isLiveOrChannel: Boolean
    get() {
        val match = if (this is ContentV2 || this is ContentItem) {
            description == "LIVE" || description == "CHANNEL"
        } else {
            kind == "LIVE" || kind == "CHANNEL"
        }
        return match
    }

val MediaItem2.isLiveStream: Boolean
    get() {
        return LiveStreamChecker.isLive(streamType)
    }

val MediaItem2.isNews: Boolean
    get() {
        val news = if (this is ContentV2 || this is ContentItem) {
            description == "CHANNEL"
        } else {
            // Other items compare label with NEWS ignoring case.
            label.equals("NEWS", true)
        }
        return news
    }

val MediaItem2.isNewsChannel: Boolean
    get() {
        // For ContentV2 and ContentItem this equals isNews (description CHANNEL); other items also
        // need kind CHANNEL.
        val newsCh = if (this is ContentV2 || this is ContentItem) {
            isNews
        } else {
            isNews && kind == "CHANNEL"
        }
        return newsCh
    }

val MediaItem2.isNewsHighlight: Boolean
    get() {
        // ContentV2 and ContentItem match on description HIGHLIGHT alone, the same test as
        // isHighlight, without the news check applied to other items.
        val highlight = if (this is ContentV2 || this is ContentItem) {
            description == "HIGHLIGHT"
        } else {
            isNews && kind == "HIGHLIGHT"
        }
        return highlight
    }

val MediaItem2.isOlympic: Boolean
    get() = genre == "OLYMPIC"

val MediaItem2.isStandalone: Boolean
    get() = this !is Clip && !isLiveStream

val MediaItem2.isTvod: Boolean
    get() {
        // Either link or description equal to TVOD marks the item as TVOD.
        val valueEnabled = link == "TVOD" || description == "TVOD"
        return valueEnabled
    }

val MediaItem2.isPurchased: Boolean
    get() {
        // Applies the same PURCHASE-or-no-TVOD-data test as isAccessible, but only to TVOD items.
        return isTvod && (personalizeData?.computedPersonalizedData?.mainCta == ActionType.PURCHASE.type || personalizeData?.tvodPersonalizeData == null)
    }

val MediaItem2.isComingSoon: Boolean
    get() = subtitle == AvailabilityStatus.COMINGSOON.name

val MediaItem2.currentLiveState: String
    get() = getStateAt()

val MediaItem2.displayNameOrEmpty: String
    get() {
        val empty = if (this is ContentV2 || this is ContentItem) {
            // Falls back to an empty string when the chosen field is null.
            id
        } else {
            posterUrl
        }
        return empty ?: ""
    }

val MediaItem2.badgeCount: Int?
    get() = rounds?.releaseYear

fun MediaItem2.hasImage(): Boolean = primaryImage != null

val MediaItem2.isPurchaseRequired: Boolean
    get() {
        // Items without episodes never require purchase. Items with episodes require it when
        // channel personalization is missing or isEntitled is false.
        if (!hasEntries()) return false
        val cpe = personalizeData?.channelPersonalizeData
        return cpe?.isEntitled == false || cpe == null
    }

fun MediaItem2.hasEntries(): Boolean {
    // Only Content and ContentV2 are checked for episodes, so every other type counts as having
    // none.
    val contentEpisodes = (this as? Content)?.episodes
    val isContentEpisodesNotEmpty = !contentEpisodes.isNullOrEmpty()
    val contentV2Episodes = (this as? ContentV2)?.episodes
    val isContentV2EpisodesNotEmpty = !contentV2Episodes.isNullOrEmpty()
    return isContentEpisodesNotEmpty || isContentV2EpisodesNotEmpty
}

val MediaItem2.isClip: Boolean
    get() = this is Clip || kind == "CLIP"

fun MediaItem2.isPlayAvailable(): Boolean {
    // Channel entitlement is checked first; without it, play needs a mainCta of PLAY or
    // CONTINUE_WATCHING.
    val isClientEnabled = personalizeData?.channelPersonalizeData?.isEntitled == true
    if (isClientEnabled) return true

    val computedCta = personalizeData?.computedPersonalizedData?.mainCta
    return computedCta == ActionType.PLAY.type || computedCta == ActionType.CONTINUE_WATCHING.type
}

val MediaItem2.isRestricted: Boolean
    get() {
        val personalizeData = personalizeData
        // True when either end-of-series or end-of-movie is set; a null personalizeData gives
        // false.
        return personalizeData?.endOfSeries == true || personalizeData?.endOfMovie == true
    }

val MediaItem2.hasLinkedContent: Boolean
    get() = broadcast != null
