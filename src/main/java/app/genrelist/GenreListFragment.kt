/*
 * Shows the onboarding genre grid and turns taps on genres into selection changes and analytics
 * events. onCreate subscribes to the shared view model's genre LiveData, and onViewCreated builds
 * the adapter before asking the view model to load genres. A loaded state hands the list to the
 * adapter, while a genre list result only forces a full redraw. Taps arrive through GenreListener,
 * update the view model's selection, refresh the hosting activity and log an event.
 */
package app.genrelist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.content3.PageName
import app.analytics7.AnalyticsEvent
import app.genre.GenreAdapter
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentGenreListBinding
import com.telvilia.mobile.video.features.onboarding.v2.OnboardingState
import com.telvilia.mobile.video.features.onboarding.v2.OnboardingV2Activity
import com.telvilia.mobile.video.features.onboarding.v2.OnboardingViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import feed.onboarding.GenreListItem
import feed.onboarding.GenreListener

class GenreListFragment : GenreListBaseFragment(R.layout.fragment_genre_list), GenreListener {

    private val binding: FragmentGenreListBinding by viewBinding(ViewBindingMode.BIND)
    /**
     * Both view models are scoped to the hosting activity, so they are shared with anything else
     * that asks for them there.
     */
    private val viewModel: OnboardingViewModel by activityViewModels()
    private val trackViewModel: TrackViewModel by activityViewModels()

    /**
     * Stays null until setupRecyclerView runs, and the safe calls drop any update that arrives
     * before then.
     */
    private var adapter: GenreAdapter? = null

    override val screenName: PageName
        get() = PageName.ONBOARDING_GENRE_LIST

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment itself is the lifecycle owner, so these observers stay registered across
        // view recreation until the fragment is destroyed.
        viewModel.genreState.observe(this) { state ->
            state?.let { applyState(it) }
        }
        viewModel.genreListResult.observe(this) { result ->
            result?.let { refreshGenres(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // Called after setupRecyclerView so the adapter exists when GenreListLoaded is delivered.
        viewModel.getGenreList()
    }

    private fun applyState(state: OnboardingState) {
        // Only GenreListLoaded changes the grid, and every other onboarding state is ignored here.
        when (state) {
            is OnboardingState.GenreListLoaded -> {
                adapter?.submitList(state.genreList)
            }
            else -> {}
        }
    }

    private fun setupRecyclerView() {
        val language = profileSettings.getLanguageCode()
        adapter = GenreAdapter(language, this)
        binding.genreList.apply {
            adapter = this@GenreListFragment.adapter
            // A null animator turns off item change animations when selections redraw.
            itemAnimator = null

            (layoutManager as GridLayoutManager).spanCount =
                    resources.getInteger(R.integer.onboarding_genre_list_span_count)

            // Adds the three spacing decorations only when none are present, so a repeated call
            // does not double the spacing.
            if (itemDecorationCount == 0) {
                addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.spacing_tiny, SpacingItemDecoration.Companion.OffsetType.EACH_LEFT))
                addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.spacing_tiny, SpacingItemDecoration.Companion.OffsetType.EACH_RIGHT))
                addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.spacing_normal, SpacingItemDecoration.Companion.OffsetType.EACH_BOTTOM))
            }
        }
    }

    private fun refreshGenres(list: List<GenreListItem>) {
        // Redraws every bound item from the adapter's current data.
        adapter?.notifyDataSetChanged()
    }

    override fun onGenreSelected(genreListItem: GenreListItem) {
        // isSelected decides whether the genre's content id is added to or removed from the view
        // model's selection.
        if (genreListItem.isSelected) {
            viewModel.addGenre(genreListItem.genre.contentId)
        } else {
            viewModel.removeGenre(genreListItem.genre.contentId)
        }

        // Once 15 or more genres are counted, the selection is cleared, and the max error appears
        // only when this tap was a selection.
        if (viewModel.getSelectedGenreCount() >= 15) {
            viewModel.clearGenreSelection()
            if (genreListItem.isSelected) {
                (activity as OnboardingV2Activity).showMaxSelectError()
            }
        } else {
            viewModel.selectAllGenres()
        }
        (activity as OnboardingV2Activity).updateSelectionState()
        // Logs the select or unselect event with the current selection joined by commas, for
        // example "g1,g2", plus this screen's page name and the tapped genre id.
        onboardingTrackerClickGenreItem(
                logName = if (genreListItem.isSelected) AnalyticsEvent.EVENT_CLICK_GENRE_SELECT.eventName else AnalyticsEvent.EVENT_CLICK_GENRE_UNSELECT.eventName,
                selectedItems = viewModel.getSelectedGenreIds().joinToString(","),
                contentSource = screenName.pageName,
                contentValue = genreListItem.genre.contentId
        )
    }

    /* logName : 클릭한 이벤트 명 , selectedItems : 클릭 후 선택한 아이템, contentSource: page_name
        , contentValue: 장르 아이디 */
    private fun onboardingTrackerClickGenreItem(logName: String, selectedItems: String, contentSource: String, contentValue: String) {
        trackViewModel.logKeywordSearch(logName, selectedItems, contentSource, contentValue)
    }
}
