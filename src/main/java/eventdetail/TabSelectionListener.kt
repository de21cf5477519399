/*
 * Reacts to tab bar events by finding the pager adapter item whose tab name equals the tab's text;
 * when no item matches, nothing happens. On select, a LiveChatFragment tab has join/leave messages
 * turned on and the fragment's chat emoji stream setting turned off, then the chat tab is
 * refreshed and the selection may be logged. Reselect only refreshes the chat tab, and unselect
 * turns join/leave messages off for a chat tab.
 */
package eventdetail

import com.telvilia.mobile.video.features.chat.LiveChatFragment
import com.telvilia.mobile.video.features.live.view.ScrollDisabledViewPager
import com.google.android.material.tabs.TabLayout
import tabs.EventDetailPagerAdapter

/**
 * Matches tab events to the pager's tab items by title and updates the chat tab and tracking.
 */
class TabSelectionListener(
    private val pager: ScrollDisabledViewPager,
    private val fragment: EventDetailFragment,
    private val trackSource: String
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
        val adapter = pager.adapter as EventDetailPagerAdapter
        adapter.items.firstOrNull { it.tabName == tab?.text }?.let { tabInfo ->
            fragment.refreshChatTab(tabInfo)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val adapter = pager.adapter as EventDetailPagerAdapter
        adapter.items.firstOrNull { it.tabName == tab?.text }?.let { tabInfo ->
            (tabInfo.fragment as? LiveChatFragment)?.let { chatFragment ->
                chatFragment.setShowJoinLeaveMessages(true, false)
                fragment.getChatFragment()?.applyEmojiStreamSetting(false)
            }
            fragment.refreshChatTab(tabInfo)

            // Tracking is sent only when the tab is not the pager's current page.
            if (tab?.position == fragment.binding.viewPager.currentItem) {
                return
            }
            // The track source given to the constructor is mapped through the fragment, then
            // logged with the current screen name value and the matched tab's id.
            fragment.getTrackViewModelOf().logTabSelected(
                fragment.screenName.value,
                fragment.getTrackSourceOf(trackSource),
                tabInfo.tabId
            )
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val adapter = pager.adapter as EventDetailPagerAdapter
        adapter.items.firstOrNull { it.tabName == tab?.text }?.let { tabInfo ->
            (tabInfo.fragment as? LiveChatFragment)?.let { chatFragment ->
                chatFragment.setShowJoinLeaveMessages(false, false)
            }
        }
    }
}
