package app.content3

/**
 * Lists genres, each paired with a lowercase id string.
 */
enum class Genre(val id: String) {
    ACTION("action"),
    ADVENTURE("adventure"),
    ANIMATION("animation"),
    COMEDY("comedy"),
    CRIME("crime"),
    DOCUMENTARY("documentary"),
    /**
     * The id is not the lowercased name here: EDUCATION maps to "edu".
     */
    EDUCATION("edu"),
    FAMILY("family"),
    FANTASY("fantasy"),
    HORROR("horror"),
    KIDS("kids"),
    MOVIE("movie"),
    /**
     * These ids use hyphens where names use underscores, so "movie-int" needs that swap to match
     * MOVIE_INT.
     */
    MOVIE_INT("movie-int"),
    MYSTERY("mystery"),
    ROMANCE("romance"),
    SCI_FI("sci-fi"),
    SPORTS("sports"),
    THRILLER("thriller"),
    TV("tv"),
    TV_INT("tv-int"),
    VARIETY("variety");
}
