/*
 * ClubAction requesting team stats for contentId at the given matchStatus.
 */
package app.club.action

import app.model.EventStatus

data class ReqTeamStats(val contentId: String, val matchStatus: EventStatus): ClubAction()
