/*
 * Reacts to TabLayout selection changes by finding the pager page whose tab name equals the tab's
 * text; with no match, a callback does nothing. Selecting a tab refreshes its page, turns on
 * join/leave messages for a chat page and may record tracking. Unselecting turns those messages
 * off, and reselecting only refreshes the page.
 */
package app.club.action

import com.telvilia.mobile.video.features.chat.LiveChatFragment
import com.telvilia.mobile.video.features.live.view.ScrollDisabledViewPager
import com.google.android.material.tabs.TabLayout
import event.detail.tabs.LegacyEventDetailPagerAdapter

class TabSelectionListener(
    private val viewPager: ScrollDisabledViewPager,
    private val fragment: LegacyEventDetailFragment,
    private val liveStatus: String
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // The as cast throws if the pager's adapter is null or of another type, and the same holds
        // in all three callbacks.
        val adapter = viewPager.getAdapter() as LegacyEventDetailPagerAdapter
        val page = adapter.getPages().find { it.getTabName() == tab?.getText() }
        if (page != null) {
            LegacyEventDetailFragment.refreshTabStatic(fragment, page)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val adapter = viewPager.getAdapter() as LegacyEventDetailPagerAdapter
        val page = adapter.getPages().find { it.getTabName() == tab?.getText() }
        if (page != null) {
            val chatFragment = page.getFragment() as? LiveChatFragment
            if (chatFragment != null) {
                chatFragment.setShowJoinLeaveMessages(true, false)
                fragment.getChatFragment()?.applyEmojiStreamSetting(false)
            }

            LegacyEventDetailFragment.refreshTabStatic(fragment, page)

            // Tracking fires only when the tab's position differs from the pager's current item,
            // for example tab 2 while the pager shows 0; when they already match, nothing is
            // tracked.
            val isSelected = tab != null && tab.getPosition() == fragment.getBinding().viewPager.getCurrentItem()
            if (!isSelected) {
                LegacyEventDetailFragment.getTrackViewModelStatic(fragment).trackTabSelected(
                    fragment.getScreenName().getValue(),
                    LegacyEventDetailFragment.getLiveStatusKey(fragment, liveStatus),
                    page.getTabId()
                )
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val adapter = viewPager.getAdapter() as LegacyEventDetailPagerAdapter
        val page = adapter.getPages().find { it.getTabName() == tab?.getText() }
        if (page != null) {
            val chatFragment = page.getFragment() as? LiveChatFragment
            chatFragment?.setShowJoinLeaveMessages(false, false)
        }
    }
}
