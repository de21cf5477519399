package com.telvilia.mobile.video.commons.helpers

import android.content.Context
import app.content3.DrawableIds
import app.content3.Genre
import app.content3.SortOrder
import content.StringRes

object FilterHelper {
    /**
     * Returns null for a null id or any id not listed here, never a fallback icon.
     */
    fun getGenreIcon(iconId: String?): Int? {
        return when (iconId) {
            Genre.ACTION.id -> DrawableIds.action
            Genre.ADVENTURE.id -> DrawableIds.adventure
            Genre.ANIMATION.id -> DrawableIds.animation
            Genre.COMEDY.id -> DrawableIds.comedy
            Genre.CRIME.id -> DrawableIds.crime
            Genre.DOCUMENTARY.id -> DrawableIds.documentary
            Genre.EDUCATION.id -> DrawableIds.education
            Genre.FAMILY.id -> DrawableIds.family
            Genre.FANTASY.id -> DrawableIds.fantasy
            Genre.HORROR.id -> DrawableIds.horror
            Genre.KIDS.id -> DrawableIds.kids
            Genre.MOVIE.id -> DrawableIds.movie
            Genre.MOVIE_INT.id -> DrawableIds.movieInt
            Genre.MYSTERY.id -> DrawableIds.mystery
            Genre.ROMANCE.id -> DrawableIds.romance
            Genre.SCI_FI.id -> DrawableIds.sciFi
            Genre.SPORTS.id -> DrawableIds.sport
            Genre.THRILLER.id -> DrawableIds.thriller
            Genre.TV.id -> DrawableIds.tv
            Genre.TV_INT.id -> DrawableIds.tvInt
            Genre.VARIETY.id -> DrawableIds.variety
            else -> null
        }
    }

    /**
     * Only DESCENDING gets the "latest" label. Every other order, including any value added to
     * SortOrder later, is labelled "oldest".
     */
    fun getOrderLabel(context: Context, order: SortOrder): String {
        return when (order) {
            SortOrder.DESCENDING -> context.resources.getString(StringRes.filter_latest)
            else -> context.resources.getString(StringRes.filter_oldest)
        }
    }
}
