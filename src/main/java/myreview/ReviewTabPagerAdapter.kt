/*
 * Gives the review screen's view pager one fragment per tab, chosen by tab id, with titles taken
 * from the tab labels and the page count from the tab list size.
 */
package myreview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.telvilia.mobile.play.R
import app.selection.ui.TabListItem
import review2.ReviewedFragment
import review2.ToReviewFragment

class ReviewTabPagerAdapter(private val tabList: List<TabListItem>, private val totalUnreviewed: Int, fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        // Only the to-review and reviewed ids are accepted; the reviewed fragment gets
        // totalUnreviewed, and any other id throws.
        return when (tabList[position].id) {
            R.id.tab_to_review -> ToReviewFragment.newInstance()
            R.id.tab_reviewed -> ReviewedFragment.newInstance(totalUnreviewed)
            else -> {
                throw IllegalStateException("Tab id ${tabList[position].id} is invalid for this viewpager.")
            }
        }
    }

    override fun getCount() = tabList.size

    override fun getPageTitle(position: Int): CharSequence? {
        return tabList[position].label
    }
}
