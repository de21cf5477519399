/*
 * ClubAction selecting one MatchSection tab for given content and match status.
 */
package app.club.action

import app.model.EventStatus
import app.model.MatchSection

data class ReqSportsTabDetail(val contentId: String, val matchStatus: EventStatus, val tabType: MatchSection): ClubAction()
