/*
 * Bundles an event detail header with its list of match section tabs as one club action; toString
 * prints them under its own label.
 */
package app.club.action

import app.model.EventDetailHeader
import app.model.MatchSection

data class EventHeaderAndTabs(
    val eventHeaderData: EventDetailHeader,
    val tabs: List<MatchSection>,
) : ClubAction() {
    override fun toString(): String =
        "ResHeaderAndTabInfos(eventHeaderData=$eventHeaderData, tabs=$tabs)"
}
