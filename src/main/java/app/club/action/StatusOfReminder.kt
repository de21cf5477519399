/*
 * Pairs an id with a boolean status as a screen event state.
 */
package app.club.action

data class StatusOfReminder(val id: String, val status: Boolean
) : ScreenEventState()
