/*
 * Lists age rating levels from All through Age19, plus NONE.
 */
package app.content2

enum class AgeRating {
    All,
    Age7,
    Age12,
    Age15,
    Age18,
    Age19,
    NONE
}
