/*
 * Pairs an event-detail header with its list of match sections and provides value equality and a
 * readable toString. It is not Parcelable.
 */
package app.model

class EventDetailWithTabs(val eventDetailHeader: EventDetailHeader, val tabs: List<MatchSection>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventDetailWithTabs) return false
        if (eventDetailHeader != other.eventDetailHeader) return false
        if (tabs != other.tabs) return false
        return true
    }

    override fun hashCode(): Int {
        // The header hash is scaled by 31 before the list hash is added, and since the list hash
        // depends on tab order, so does the result.
        var result = eventDetailHeader.hashCode()
        result = 31 * result + tabs.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventDetailWithTabs(eventDetailHeader=$eventDetailHeader, tabs=$tabs)"
    }
}
