/*
 * Groups a tab's name, id, MatchSection type and Fragment, with equality, hashing and printing
 * written by hand over all four fields.
 */
package app.model

import androidx.fragment.app.Fragment

class EventDetailTab2(
    val tabName: String,
    val tabId: String,
    val tabType: MatchSection,
    val fragment: Fragment
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventDetailTab2) return false

        if (tabName != other.tabName) return false
        if (tabId != other.tabId) return false
        if (tabType != other.tabType) return false
        // Fragment's equals is identity-based, so two tabs match only when they hold the same
        // Fragment instance.
        if (fragment != other.fragment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tabName.hashCode()
        result = 31 * result + tabId.hashCode()
        result = 31 * result + tabType.hashCode()
        result = 31 * result + fragment.hashCode()
        return result
    }

    /**
     * The output is labelled EventDetailTabFragments, not with this class's name.
     */
    override fun toString(): String {
        return "EventDetailTabFragments(tabName=$tabName, tabId=$tabId, tabType=$tabType, fragment=$fragment)"
    }
}
