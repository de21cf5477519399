/*
 * Declares two schedule granularities, day and month, as plain enum constants.
 */
package app.model

enum class ScheduleGranularity {
    DAY, MONTH
}
