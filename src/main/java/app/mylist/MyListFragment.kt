/*
 * Shows the profile's saved titles through MyListViewModel. Its paged list feeds MyListAdapter in
 * a grid, its state stream decides which of the placeholder, grid, empty state or error panel is
 * visible, and its popular titles feed a RecoTitleEpoxyController in a horizontal row. The filter
 * chips push a type string into the view model. Taps in either list end in openTitle, which posts
 * a DeepLinkEvent on the default EventBus for the title's detail page. The adapters and observers
 * are set up before the first reload.
 */
package app.mylist

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.bindingadapters.DeeplinkParser
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.content3.PageName
import app.content3.StreamableState
import app.model.ContentItem
import app.model.DeepLinkEvent
import app.model.MediaItem2
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentMyListBinding
import com.telvilia.mobile.video.features.contentdetail.epoxy.RecoTitleEpoxyController
import com.telvilia.mobile.video.features.mylist.MyListViewModel
import org.greenrobot.eventbus.EventBus

/**
 * My list: the titles the profile saved, in a grid filtered by the chips (all, series, films, kids,
 * education, live, rentals). A title opens its detail page, where it can also be taken off the
 * list; the grid reloads when the saved count changes. With nothing saved, the empty state shows
 * popular titles instead.
 */
class MyListFragment : HiltFragmentBase(R.layout.fragment_my_list) {

    private val binding: FragmentMyListBinding by viewBinding()
    private val myListViewModel: MyListViewModel by viewModels()

    /**
     * Held only while the view exists. onDestroyView clears both, so the fragment keeps no
     * view-bound adapters after its view is gone.
     */
    private var listAdapter: MyListAdapter? = null
    private var popularController: RecoTitleEpoxyController? = null

    override val screenName: PageName
        get() = PageName.MY_LIST

    // Popular titles of the empty state open like any other title.
    private val popularCallback = object : ItemClickListener {
        // Ignores the deeplink, progress and autoPlay it is given and opens the detail page by
        // backgroundId, the same as a plain tap.
        override fun onPlayClicked(content: MediaItem2, deeplink: String, title: String?, progressPercentage: Int, streamableState: StreamableState?, autoPlay: Boolean) {
            openTitle(content.backgroundId)
        }

        override fun onItemClicked(item: MediaItem2, deeplink: String, trackingEvent: ClickEvent?, sourceName: String?, autoPlay: Boolean) {
            openTitle(item.backgroundId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = MyListAdapter(profileSettings) { item -> openTitle(item) }
        listAdapter = adapter
        // The column count comes from a resource integer, so it can differ per screen
        // configuration.
        binding.listWatchLater.layoutManager =
            GridLayoutManager(requireContext(), resources.getInteger(R.integer.collection_item_per_row_count))
        binding.listWatchLater.adapter = adapter

        val controller = RecoTitleEpoxyController(profileSettings, popularCallback)
        // Tags the popular row with the page name followed by ":popular".
        controller.trackId = "${screenName.pageName}:popular"
        popularController = controller
        binding.listPopularContents.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.listPopularContents.adapter = controller.adapter

        setupFilters()
        binding.buttonRefresh.setOnClickListener { myListViewModel.reload() }

        // The observers use the view's lifecycle, so they stop with the view rather than with the
        // fragment.
        myListViewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        myListViewModel.watchLaterStatus.observe(viewLifecycleOwner) { showState(it) }
        myListViewModel.popularTitles.observe(viewLifecycleOwner) { controller.setData(it) }
        // The reload comes last, after the adapters and observers are in place.
        myListViewModel.reload()
    }

    override fun onDestroyView() {
        listAdapter = null
        popularController = null
        super.onDestroyView()
    }

    private fun setupFilters() {
        val types = mapOf(
            R.id.chipAll to "ALL",
            R.id.chipTv to "TVSHOWS",
            R.id.chipMovies to "MOVIES",
            R.id.chipKids to "KIDS",
            R.id.chipEdu to "EDUCATION",
            R.id.chipLive to "LIVE",
            R.id.chipTvod to "TVOD"
        )
        // This chip is checked before the listener is attached, so the starting state does not
        // call setType.
        binding.chipAll.isChecked = true
        // An id missing from the map, such as the one reported when no chip is checked, falls back
        // to ALL.
        binding.filterChipGroup.setOnCheckedChangeListener { _, checkedId ->
            myListViewModel.setType(types[checkedId] ?: "ALL")
        }
    }

    /**
     * Placeholders while the first page loads, the grid once a page is in, the empty state with
     * popular titles when nothing is saved, and the error text with the retry button on failure.
     * An add or remove elsewhere reloads the grid.
     */
    private fun showState(state: WatchLaterState) {
        // Loading only shows the placeholders. The other panels keep whatever visibility the
        // previous state left them with.
        val loading = state is WatchLaterState.Loading
        binding.placeholderLinear.root.isVisible = loading
        when (state) {
            is WatchLaterState.ListLoaded -> {
                myListViewModel.loadedOnce = true
                binding.listWatchLater.isVisible = true
                binding.scrollViewEmptyStateContainer.isVisible = false
                binding.textErrorMessage.isVisible = false
                binding.buttonRefresh.isVisible = false
            }
            is WatchLaterState.Empty -> {
                binding.listWatchLater.isVisible = false
                binding.scrollViewEmptyStateContainer.isVisible = true
                binding.textErrorMessage.isVisible = false
                binding.buttonRefresh.isVisible = false
                // Every Empty state asks the view model for popular titles again.
                myListViewModel.loadPopularTitles(screenName.pageName)
            }
            is WatchLaterState.Error -> {
                binding.listWatchLater.isVisible = false
                binding.scrollViewEmptyStateContainer.isVisible = false
                binding.textErrorMessage.isVisible = true
                binding.textErrorMessage.text = state.errorInfo.getDisplayMessage(requireContext())
                binding.buttonRefresh.isVisible = true
            }
            is WatchLaterState.Updated -> {
                // The Updated that comes with the first load is ignored. Later ones invalidate the
                // paged list, so the grid is reloaded.
                if (!state.firstLoad) myListViewModel.invalidateList()
            }
            else -> {
            }
        }
    }

    private fun openTitle(item: ContentItem) {
        openTitle(item.id)
    }

    private fun openTitle(titleId: String) {
        // An empty id posts nothing.
        if (titleId.isEmpty()) return
        EventBus.getDefault().post(
            DeepLinkEvent(DeeplinkParser.parseDeeplink("streamapp://cdp?title_id=$titleId", trackId.ifEmpty { screenName.pageName }))
        )
    }

    companion object {
        private const val KEY_TRACK_ID = "track_id"
        private const val KEY_PROFILE_ID = "profile_id"

        fun newInstance(trackId: String, profileId: String): MyListFragment = MyListFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_TRACK_ID, trackId)
                putString(KEY_PROFILE_ID, profileId)
            }
        }
    }
}
