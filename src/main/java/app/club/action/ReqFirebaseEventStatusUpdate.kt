/*
 * Holds a status string and an optional live event status as a club action.
 */
package app.club.action

import app.liveevent.LiveEventStatus

data class ReqFirebaseEventStatusUpdate(val status: String, val eventMeta: LiveEventStatus?
) : ClubAction()
