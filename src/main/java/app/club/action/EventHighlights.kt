/*
 * Holds one page of an event's highlight items as a ClubAction, keyed by the event's track id,
 * with the current page and the total page count. Equality and hashing cover all four fields.
 */
package app.club.action

import app.model.LiveContent

class EventHighlights(
    val relatedEventTrackId: String,
    val currentHighlightsPage: Int,
    val totalPages: Int,
    val items: List<LiveContent>
) : ClubAction() {
    /**
     * Items are compared with List equality, so the same LiveContent items in a different order
     * make the pages unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventHighlights) return false

        if (relatedEventTrackId != other.relatedEventTrackId) return false
        if (currentHighlightsPage != other.currentHighlightsPage) return false
        if (totalPages != other.totalPages) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = relatedEventTrackId.hashCode()
        result = 31 * result + currentHighlightsPage
        result = 31 * result + totalPages
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResEventHighlights(relatedEventTrackId=$relatedEventTrackId, currentHighlightsPage=$currentHighlightsPage, totalPages=$totalPages, items=$items)"
    }

}
