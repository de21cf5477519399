package app.model

/**
 * All possible gender types
 */
enum class Gender constructor(val initial: String) {
    /**
     * initial holds each constant's one-letter code.
     */
    MALE("M"),
    FEMALE("F"),
    OTHERS("O")
}
