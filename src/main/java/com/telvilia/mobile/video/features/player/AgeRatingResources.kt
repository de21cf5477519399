/*
 * Maps rating-system keys to rating tables and reason-icon tables for the player. ratingsByRegion
 * is looked up in two steps: first by system ("kmrb-pre-2020", "kmrb-2021", "broadcasted",
 * "self-rating"), then by rating label, giving a Pair of drawable id and description string id.
 * reasonIconsByRegion is looked up the same way but gives only a drawable id. Every level is a
 * HashMap, so an unknown system or label yields null, and callers must handle that. "self-rating"
 * points at the same map instances as "kmrb-2021", so it always shows the 2021 icons.
 */
package com.telvilia.mobile.video.features.player

import com.telvilia.mobile.play.R

/**
 * 국가별 등급 아이콘과 사유 아이콘 등에 대한 리소스를 정의
 */
object AgeRatingResources {
    /**
     * These description ids are shared by the pre-2020 and 2021 tables, so the same label shows
     * the same text in both and only the icon differs.
     */
    private val restrictedDesc = R.string.age_rating_restricted_desc
    private val age18Desc = R.string.age_rating_18_desc
    private val age15Desc = R.string.age_rating_15_desc
    private val age12Desc = R.string.age_rating_12_desc
    private val allDesc = R.string.age_rating_all_desc
    /**
     * key : 연령등급표시 string value
     * value : pair (drawable 리소스, 연령등급 설명 string strings.xml 리소스)
     */
    private val kmrbPre2020Ratings = hashMapOf<String, Pair<Int, Int>>(
            "R" to (R.drawable.ic_rating_restricted to restrictedDesc),
            "18+" to (R.drawable.ic_rating_18 to age18Desc),
            "15+" to (R.drawable.ic_rating_15 to age15Desc),
            "12+" to (R.drawable.ic_rating_12 to age12Desc),
            "7+" to (R.drawable.ic_rating_7 to R.string.age_rating_7_desc),
            "ALL" to (R.drawable.ic_rating_all to allDesc)
    )

    /**
     * This table has no "7+" entry, so looking up "7+" under "kmrb-2021" or "self-rating" returns
     * null. Its "18+" entry pairs ic_rating_19_2021 with age18Desc.
     */
    private val kmrb2021Ratings = hashMapOf<String, Pair<Int, Int>>(
            "R" to (R.drawable.ic_rating_restricted_2021 to restrictedDesc),
            "18+" to (R.drawable.ic_rating_19_2021 to age18Desc),
            "15+" to (R.drawable.ic_rating_15_2021 to age15Desc),
            "12+" to (R.drawable.ic_rating_12_2021 to age12Desc),
            "ALL" to (R.drawable.ic_rating_all_2021 to allDesc)
    )

    /**
     * Broadcast labels use "19+" where the other tables use "18+", and there is no "R" entry;
     * every description here is a broadcast-specific string.
     */
    private val broadcastRatings = hashMapOf<String, Pair<Int, Int>>(
            "19+" to (R.drawable.ic_rating_19_bcast to R.string.age_rating_19_bcast_desc),
            "15+" to (R.drawable.ic_rating_15_bcast to R.string.age_rating_15_bcast_desc),
            "12+" to (R.drawable.ic_rating_12_bcast to R.string.age_rating_12_bcast_desc),
            "7+" to (R.drawable.ic_rating_7_bcast to R.string.age_rating_7_bcast_desc),
            "ALL" to (R.drawable.ic_rating_all_bcast to R.string.age_rating_all_bcast_desc)
    )

    /**
     * Example: ratingsByRegion["kmrb-2021"]?.get("15+") gives ic_rating_15_2021 paired with
     * age15Desc. These maps are public and mutable, and "self-rating" holds the same reference, so
     * any change to kmrb2021Ratings shows under both keys.
     */
    val ratingsByRegion: HashMap<String, HashMap<String, Pair<Int, Int>>> =
            hashMapOf(
                    "kmrb-pre-2020" to kmrbPre2020Ratings,
                    "kmrb-2021" to kmrb2021Ratings,
                    "broadcasted" to broadcastRatings,
                    "self-rating" to kmrb2021Ratings)

    /**
     * reasonIconsByRegion has no "broadcasted" key, so broadcast content gets null when a reason
     * icon is looked up.
     */
    private val kmrbPre2020ReasonIcons = hashMapOf<String, Int>(
            "drugs" to R.drawable.ic_rating_reason_drugs,
            "theme" to R.drawable.ic_rating_reason_theme,
            "horror" to R.drawable.ic_rating_reason_fear,
            "language" to R.drawable.ic_rating_reason_language,
            "violence" to R.drawable.ic_rating_reason_violence,
            "sex_and_nudity" to R.drawable.ic_rating_reason_nudity,
            "imitable_behavior" to R.drawable.ic_rating_reason_imitation
    )

    /**
     * This table uses the same seven reason keys as the pre-2020 table; only the drawables differ.
     */
    private val kmrb2021ReasonIcons = hashMapOf<String, Int>(
            "drugs" to R.drawable.ic_player_rating_reason_drugs_2021,
            "theme" to R.drawable.ic_rating_reason_theme_2021,
            "horror" to R.drawable.ic_rating_reason_fear_2021,
            "language" to R.drawable.ic_rating_reason_language_2021,
            "violence" to R.drawable.ic_rating_reason_violence_2021,
            "sex_and_nudity" to R.drawable.ic_rating_reason_nudity_2021,
            "imitable_behavior" to R.drawable.ic_rating_reason_imitation_2021
    )

    /**
     * key : 사유구분표시 string value
     * value : drawable 리소스
     */
    val reasonIconsByRegion: HashMap<String, HashMap<String, Int>> =
            hashMapOf(
                    "kmrb-pre-2020" to kmrbPre2020ReasonIcons,
                    "kmrb-2021" to kmrb2021ReasonIcons,
                    "self-rating" to kmrb2021ReasonIcons)
}
