/*
 * A content action requesting one detail tab of a match.
 */
package eventdetail

import app.model.EventStatus
import app.model.MatchSection

data class ReqSportsTabDetail(
    val contentId: String,
    val matchStatus: EventStatus,
    val tabType: MatchSection,
) : ContentAction()
