/*
 * Six intensity levels declared from NONE to VERY_HIGH, so ordinal runs 0 through 5 and compareTo
 * follows that order.
 */
package app.content2

enum class IntensityLevel {
    NONE, LOW, NORMAL, SOMEWHAT_HIGH, HIGH, VERY_HIGH
}
