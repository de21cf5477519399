/*
 * Pairs a league detail tab's label and type with its fragment.
 */
package app.model

import androidx.fragment.app.Fragment

data class LeagueDetailTab(
    val tabName: String,
    val tabType: TabType3,
    val fragment: Fragment
)
