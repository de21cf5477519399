/*
 * A content action requesting team statistics for a match.
 */
package eventdetail

import app.model.EventStatus

data class ReqTeamStats(
    val contentId: String,
    val matchStatus: EventStatus,
    ) : ContentAction()
