package review2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.base.BaseFragment
import app.content3.PageName
import app.selection.ui.TabListItem
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentMyReviewBinding
import com.telvilia.mobile.video.features.review.MyReviewViewModel
import myreview.ReviewTabPagerAdapter

/**
 * My reviews: two tabs, the titles still to review and the reviews already written. A review
 * posted from either tab reloads both.
 */
class MyReviewFragment : BaseFragment(R.layout.fragment_my_review) {

    private val binding: FragmentMyReviewBinding by viewBinding()
    // Only the unreviewed count is read here; it tells the reviewed tab whether titles are waiting.
    // Fragment-scoped, made by the host activity's (Hilt) factory.
    private val myReviewViewModel: MyReviewViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override val screenName: PageName
        get() = PageName.MY_REVIEW

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabs = listOf(
            TabListItem(R.id.tab_to_review, getString(R.string.my_review_tab_to_review)),
            TabListItem(R.id.tab_reviewed, getString(R.string.my_review_tab_reviewed))
        )
        binding.viewPager.adapter =
            ReviewTabPagerAdapter(tabs, myReviewViewModel.totalUnreviewedCount, childFragmentManager)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

        // The review screens report a posted review through this result key.
        childFragmentManager.setFragmentResultListener(KEY_REVIEW_POSTED, viewLifecycleOwner) { _, _ ->
            refreshTabs()
        }
    }

    /** Shows the "to review" tab. */
    fun showToReviewTab() {
        binding.viewPager.currentItem = 0
    }

    private fun refreshTabs() {
        childFragmentManager.fragments.forEach {
            when (it) {
                is ToReviewFragment -> it.refresh()
                is ReviewedFragment -> it.refresh()
            }
        }
    }

    companion object {
        const val KEY_REVIEW_POSTED = "rc_new_review_posted"

        fun newInstance(): MyReviewFragment = MyReviewFragment()
    }
}
