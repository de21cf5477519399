/*
 * Turns room and title models into the content models the rest of the app uses. A Title becomes a
 * player Content, with each image URL wrapped in its own slot. A room's metadata becomes a
 * ContentV2 that points at the show rather than the episode and carries a copy of that metadata.
 * The first entry of the room's play queue drives both the season and episode label and the movie
 * check.
 */
package app.room

import android.content.Context
import androidx.annotation.StringRes
import app.model.Content
import app.model.ContentImage
import app.model.ContentImages
import app.model.ContentMeta
import app.model.ContentV2
import review.UserRatingSummary

/**
 * Null id, title and type become empty strings. Only an average rating is known here, so
 * the rating total is always 0.
 */
fun Title.toPlayerItem(): Content {
    return Content(
        id = id.orEmpty(),
        title = title.orEmpty(),
        titleCanonical = null,
        languages = null,
        audios = null,
        type = type.orEmpty(),
        subType = type.orEmpty(),
        streamable = streamable ?: false,
        downloadable = downloadable ?: false,
        images = ContentImages(
            poster = ContentImage(posterUrl),
            background = ContentImage(backgroundUrl),
            storyArt = ContentImage(storyArtUrl),
            hero = ContentImage(heroUrl),
            logo = ContentImage(titleTreatmentUrl),
            heroLargeScreen = ContentImage(heroLargeScreenUrl)
        ),
        ageRating = ageRating,
        availability = availability,
        meta = ContentMeta(
            userRatingSummary = averageUserRating?.let { rating ->
                UserRatingSummary(
                    average = rating.toFloat(),
                    total = 0
                )
            },
            releaseYear = releaseYear,
            contentRating = null,
            ratingLevels = null
        ),
        description = shortDescription,
        runningTime = runningTime?.toLong(),
        seasonList = seasonList,
        parent = null
        )
}

/**
 * Both numbers come from the first queue entry and fall back to 1 when the queue is empty or the
 * value is null, so an empty queue gives season 1, episode 1. The empty string fills the
 * resource's first format argument.
 */
fun Room2.seasonEpisodeLabel(context: Context, @StringRes stringResource: Int): String {
    val season = metadata.plaQueue.firstOrNull()?.season ?: 1L
    val episode = metadata.plaQueue.firstOrNull()?.episode ?: 1L
    return context.resources.getString(stringResource, "", season, episode)
}

/**
 * Null when the queue is empty; otherwise true only when the first entry's type is exactly MOVIE.
 */
val Room2.isMovie: Boolean?
    get() = metadata.plaQueue.firstOrNull()?.let { it.type == "MOVIE" }

/**
 * The queue must hold at least one entry, since plaQueue[0] throws on an empty list.
 */
fun RoomMetaData.toTitleItem(): ContentV2 {
    val media = plaQueue[0]
    val isEpisode = media.type == "EPISODE"
    val parent = media.parent
    // Episodes and shows are represented by their parent show where one is known
    val displayId =
        if (isEpisode || media.type == "TVSHOW") parent?.id ?: media.id
        else media.id
    val displayTitle =
        if (isEpisode || media.type == "TVSHOW") parent?.title ?: media.title
        else media.title
    // Any type other than EPISODE or TVSHOW, including an unknown one, is labelled MOVIE.
    val typeTitle =
        if (isEpisode || media.type == "TVSHOW") "TVSHOW"
        else "MOVIE"
    return ContentV2(
        id = displayId,
        title = displayTitle,
        titleCanonical = null,
        type = "TITLE",
        subType = typeTitle,
        streamable = media.streamable,
        seasonList = parent?.seasonList,
        runningTime = media.runningTime,
        isGarneRel = true,
        roomMetaData = this.copy()
    )
}
