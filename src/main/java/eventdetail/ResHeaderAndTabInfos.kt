/*
 * Response pairing event header data with a list of match sections for the tabs.
 */
package eventdetail

import app.model.EventDetailHeader
import app.model.MatchSection

data class ResHeaderAndTabInfos(
    val eventHeaderData: EventDetailHeader,
    val tabs: List<MatchSection>
) : ContentAction()
