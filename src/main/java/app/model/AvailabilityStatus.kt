/*
 * Declares four availability states as plain enum constants without data.
 */
package app.model

enum class AvailabilityStatus {
    NA, COMINGSOON, WATCHNOW, WATCHLIVENOW
}
