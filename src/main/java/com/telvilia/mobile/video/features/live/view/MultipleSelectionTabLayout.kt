/*
 * Rebuilds a tab strip from a list of names and reports each selection as the chosen name and its
 * position. Each setTabs call replaces both the tabs and the one listener it keeps. While
 * preventSelectionAction is true, the selection still moves but the action does not run.
 */
package com.telvilia.mobile.video.features.live.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.TooltipCompat
import com.google.android.material.tabs.TabLayout

class MultipleSelectionTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : TabLayout(context, attrs, defStyle) {
    var preventSelectionAction: Boolean = false

    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    fun setTabs(tabNames: Array<String>, selectedAction: (String, Int) -> Unit) {
        // The listener of an earlier call goes first, so a selection runs this call's action alone.
        tabSelectedListener?.let { removeOnTabSelectedListener(it) }
        removeAllTabs()
        tabNames.forEach {
            newTab().setText(it).also { tab ->
                TooltipCompat.setTooltipText(tab.view, null)
            }.let { addTab(it) }
        }

        // Added after the tabs, so the automatic selection of the first tab during addTab does not
        // run the action.
        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: Tab?) {}
            override fun onTabUnselected(tab: Tab?) {}
            override fun onTabSelected(tab: Tab?) {
                if (preventSelectionAction) {
                    return
                }
                // The position comes from matching the tab's text against the names, so duplicate
                // names report the first match.
                tabNames.indexOf(tab?.text).let { position -> selectedAction(tabNames[position], position) }
            }
        }.also { tabSelectedListener = it })
    }

    fun selectTabAt(position: Int) {
        selectTab(getTabAt(position))
    }
}
