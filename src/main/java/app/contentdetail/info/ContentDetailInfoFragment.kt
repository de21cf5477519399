/*
 * Shows the info tab of a content detail screen as a list. On view creation it marks the info tab
 * as selected in the parent's view model and attaches the adapter once. It then observes
 * infoViewModel and, if the parent already has loaded detail data, passes those fields to
 * loadInfo. Each Info state replaces the adapter's list. As a ReviewHost it exposes the list and
 * scrolls it to the top in setReviewsVisible, while clearReviews, scrollToTop and reload do
 * nothing.
 */
package app.contentdetail.info

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.bindingadapters.TimeTextFormatter
import app.contentdetail.info2.ContentDetailInfoAdapter
import app.content3.PageName
import app.contentdetail2.DetailState.Loaded.BottomTabState.TabLoaded.BottomTabsStatus.BottomTabStatus
import app.contentdetail2.ReviewHost
import app.detail.tabs.ContentDetailTab
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.commons.views.PaddedDividerDecoration
import com.telvilia.mobile.video.databinding.FragmentContentDetailInfoBinding
import com.telvilia.mobile.video.features.contentdetail.revamp.RevampContentDetailViewModel
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.info.ContentDetailInfoViewModel
import app.contentdetail.info.ContentDetailInfoState.Info
import viewbinding.ViewBindingUtils

class ContentDetailInfoFragment : Attachment(R.layout.fragment_content_detail_info), ReviewHost {

    private val binding by viewBinding(FragmentContentDetailInfoBinding::class.java, ViewBindingMode.BIND, ViewBindingUtils.getNoOpCallback())
    /**
     * This view model is scoped to the parent fragment, so it shares the parent's detail state
     * instead of creating its own copy.
     */
    private val revampViewModel: RevampContentDetailViewModel by viewModels({ requireParentFragment() })
    private val infoViewModel: ContentDetailInfoViewModel by viewModels()
    /**
     * The adapter is lazy and tied to the fragment instance, so it outlives view recreation and
     * keeps its current list.
     */
    private val adapter by lazy { ContentDetailInfoAdapter<ContentDetailInfoItem>() }

    override val screenName: PageName
        get() = PageName.NO_NAME

    companion object {
        fun createInstance(): ContentDetailInfoFragment {
            return ContentDetailInfoFragment()
        }
    }

    override val recyclerView: RecyclerView
        get() = binding.infoList

    private fun setupRecyclerView() = with(binding) {
        revampViewModel.selectTab(ContentDetailTab.TabType2.INFO, BottomTabStatus(true, true))
        // A recreated view brings a fresh RecyclerView with no adapter. This check adds the
        // divider and the adapter once per RecyclerView, which prevents stacked decorations.
        if (recyclerView.adapter == null) {
            recyclerView.addItemDecoration(PaddedDividerDecoration(requireContext(), resources.getDimensionPixelSize(R.dimen.spacing_normal), R.drawable.divider_light_10))
            recyclerView.adapter = adapter
        }
    }

    private fun observeState() {
        // Any state that is not Info, such as EmptyState, is ignored, so the list keeps whatever
        // it last showed.
        infoViewModel.infoStateLiveData.observe(viewLifecycleOwner) { handleState(it as? Info ?: return@observe) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        infoViewModel.invokeTagClicks()
    }

    override fun clearReviews() {
        // no op
    }

    override fun scrollToTop() {
        // no op
    }

    override fun reload() {
        // no op
    }

    /**
     * Scrolls to the first row whatever the argument is. The argument only chooses between an
     * animated scroll and a jump.
     */
    override fun setReviewsVisible(smooth: Boolean) = with(binding) {
        if (smooth) {
            recyclerView.smoothScrollToPosition(0)
        } else {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeState()

        // Nothing is loaded if the parent has no loaded state yet. A null contentDetail or
        // duration becomes 0 ms; for example, a duration of 5400 becomes 5,400,000 ms.
        revampViewModel.getDetailLoadedState()?.let { state ->
            // duration is in seconds, the formatter takes milliseconds
            val runningTime = TimeTextFormatter.formatDuration(context, (state.contentDetail?.duration ?: 0L) * 1000)
            // The state's writers are passed as authors, and the formatted running time is passed
            // as additionInfo.
            infoViewModel.loadInfo(
                synopsis = state.description,
                genres = state.genres,
                casts = state.casts,
                directors = state.directors,
                producers = state.producers,
                composers = state.composers,
                authors = state.writers,
                ageRating = state.contentDetail?.ageRating,
                additionInfo = runningTime,
                audios = state.audios,
                languageSubtitles = state.languageSubtitles
            )
        }
    }

    private fun handleState(state: Info) {
        // submitList hands the adapter the whole new list, which replaces the previous items.
        adapter.submitList(state.dataList)
    }
}
