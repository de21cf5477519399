package com.telvilia.mobile.video.features.live.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.TooltipCompat
import com.google.android.material.tabs.TabLayout

class MultipleSelectionTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : TabLayout(context, attrs, defStyle) {
    /**
     * While true, tab selection changes are not passed on to selectedAction.
     */
    var preventSelectionAction: Boolean = false

    fun setTabs(tabNames: Array<String>, selectedAction: (String, Int) -> Unit) {
        removeAllTabs()
        tabNames.forEach {
            newTab().setText(it).also { tab ->
                TooltipCompat.setTooltipText(tab.view, null)
            }.let { addTab(it) }
        }

        // No earlier listener is removed here, so each call to setTabs registers one more.
        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: Tab?) {}
            override fun onTabUnselected(tab: Tab?) {}
            override fun onTabSelected(tab: Tab?) {
                if (preventSelectionAction) {
                    return
                }
                // The position comes from matching the tab text against tabNames. With duplicate
                // names the first match wins.
                tabNames.indexOf(tab?.text).let { position -> selectedAction(tabNames[position], position) }
            }
        })
    }

    fun selectTabAt(position: Int) {
        selectTab(getTabAt(position))
    }
}
