/*
 * Rebuilds a two-tab home and away selector and sends each tab selection to the matching action. A
 * selection of the tab already recorded as chosen is ignored.
 */
package com.telvilia.mobile.video.features.live.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.TooltipCompat
import com.google.android.material.tabs.TabLayout

class TeamSelectionTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : TabLayout(context, attrs, defStyleAttr) {
    /**
     * Position of the last handled selection; -1 means none, and setTeams does not reset it.
     */
    private var selectedIndex = -1

    fun setTeams(
        homeName: String,
        homeSelectedAction: () -> Unit,
        awayName: String,
        awaySelectedAction: () -> Unit,
    ) {
        removeAllTabs()

        newTab().setText(homeName).also {
            // Clears the tooltip text on the tab's view.
            TooltipCompat.setTooltipText(it.view, null)
            addTab(it)
        }

        newTab().setText(awayName).also {
            TooltipCompat.setTooltipText(it.view, null)
            addTab(it)
        }

        // Old listeners are removed first, so each setTeams call leaves one listener holding the
        // latest names and actions.
        clearOnTabSelectedListeners()
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                if (tab?.position == selectedIndex) {
                    return
                }

                // Actions are matched by tab text; if both names are equal, either tab runs the
                // home action.
                when (tab?.text) {
                    homeName -> homeSelectedAction.invoke()
                    awayName -> awaySelectedAction.invoke()
                }

                selectedIndex = tab?.position ?: -1
            }

            override fun onTabUnselected(tab: Tab?) {
            }

            override fun onTabReselected(tab: Tab?) {
            }
        })
    }
}
