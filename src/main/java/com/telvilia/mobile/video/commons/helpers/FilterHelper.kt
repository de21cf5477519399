/*
 * Maps genre ids to drawable icon resources and a sort order to its display label, both by fixed
 * branches with a fallback.
 */
package com.telvilia.mobile.video.commons.helpers

import android.content.Context
import com.telvilia.mobile.play.R
import app.content3.Genre
import app.content3.SortOrder

object FilterHelper {
    /**
     * Compares the id with each listed Genre id from top to bottom. A null or unmatched id falls
     * through to null, so callers must handle a missing icon. If two genres shared an id, the
     * first listed branch would win.
     */
    fun getGenreIcon(iconId: String?): Int? {
        return when (iconId) {
            Genre.ACTION.id -> R.drawable.ic_genre_action
            Genre.ADVENTURE.id -> R.drawable.ic_genre_adventure
            Genre.ANIMATION.id -> R.drawable.ic_genre_animation
            Genre.COMEDY.id -> R.drawable.ic_genre_comedy
            Genre.CRIME.id -> R.drawable.ic_genre_crime
            Genre.DOCUMENTARY.id -> R.drawable.ic_genre_documentary
            Genre.EDUCATION.id -> R.drawable.ic_genre_education
            Genre.FAMILY.id -> R.drawable.ic_genre_family
            Genre.FANTASY.id -> R.drawable.ic_genre_fantasy
            Genre.HORROR.id -> R.drawable.ic_genre_horror
            Genre.KIDS.id -> R.drawable.ic_genre_kids
            Genre.MOVIE.id -> R.drawable.ic_genre_movie
            Genre.MOVIE_INT.id -> R.drawable.ic_genre_movie_int
            Genre.MYSTERY.id -> R.drawable.ic_genre_mystery
            Genre.ROMANCE.id -> R.drawable.ic_genre_romance
            Genre.SCI_FI.id -> R.drawable.ic_genre_sci_fi
            Genre.SPORTS.id -> R.drawable.ic_genre_sport
            Genre.THRILLER.id -> R.drawable.ic_genre_thriller
            Genre.TV.id -> R.drawable.ic_genre_tv
            Genre.TV_INT.id -> R.drawable.ic_genre_tv_int
            Genre.VARIETY.id -> R.drawable.ic_genre_variety
            else -> null
        }
    }

    /**
     * Only DESCENDING maps to the latest label. Every other SortOrder value falls into else and
     * gets the oldest label.
     */
    fun getOrderLabel(context: Context, order: SortOrder): String {
        return when (order) {
            SortOrder.DESCENDING -> context.resources.getString(R.string.filter_latest)
            else -> context.resources.getString(R.string.filter_oldest)
        }
    }
}
