/*
 * Shows a grid of quick links passed in through the fragment arguments, logs taps and visible
 * cells, and opens a collection screen for the tapped link. The factory packs a DataResponse and
 * four strings into the argument bundle, and onCreate copies them into AllCategoryViewModel.
 * onViewCreated then builds the toolbar and the grid, and both read those view-model fields. The
 * grid's LinearExposureTracker calls back into reportImpressions. onResume and a delayed post
 * after view creation refresh the tracker, while onPause and item taps make it report. On destroy
 * a RefreshEvent goes out on the default EventBus.
 */
package app.category

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.content3.PageName
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.model.DataResponse
import app.model.QuickLink
import app.model.RefreshEvent
import app.util.putTrackId
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentAllCategoryBinding
import com.telvilia.mobile.video.features.collection.AllCategoryViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.jakewharton.rxbinding.view.RxView
import exposure4.LinearExposureTracker
import org.greenrobot.eventbus.EventBus
import video.support.isTablet
import viewbinding.ViewBindingUtils
import java.util.concurrent.TimeUnit

class AllCategoryFragment : AllCategoryFragmentBase(R.layout.fragment_all_category), ExposureListener {
    companion object AllCategoryFragmentFactory {
        /**
         * The bundle keys map onto view-model fields in onCreate: sourceType becomes titleText,
         * feedType becomes subtitleText, feedCategory becomes hintText, and rowType, stored under
         * "category_feed_row_ype", becomes emptyText.
         */
        fun create(quickLinkInfo: DataResponse, sourceType: String, trackId: String, feedType: String, feedCategory: String, rowType: String) = AllCategoryFragment().apply {
            arguments = Bundle().putTrackId(trackId).apply {
                putParcelable("category_list", quickLinkInfo)
                putString("category_source_type", sourceType)
                putString("category_feed", feedCategory)
                putString("category_feed_type", feedType)
                putString("category_feed_type", feedType)
                putString("category_feed_row_ype", rowType)
            }
        }
    }

    /**
     * Scoped to the host activity, so this instance is shared with other fragments of that
     * activity; allCategoryViewModel below is scoped to this fragment alone.
     */
    private val trackViewModel: TrackViewModel by activityViewModels()
    private val allCategoryViewModel: AllCategoryViewModel by viewModels()
    /**
     * Stays null until setupGrid runs, so refreshImpressions and pauseImpressions do nothing
     * before the grid exists.
     */
    private var impressionTracker: LinearExposureTracker? = null
    private val binding: FragmentAllCategoryBinding by ViewBindingDelegates2.viewBinding(this, FragmentAllCategoryBinding::class.java, ViewBindingMode.BIND, ViewBindingUtils.getNoOpCallback())

    override fun onDestroy() {
        try {
            // Any exception from posting is caught here, so super.onDestroy still runs.
            EventBus.getDefault().post(RefreshEvent)
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override val screenName = PageName.ALL_CATEGORY

    override fun onPause() {
        super.onPause()
        pauseImpressions()
    }

    override fun onResume() {
        super.onResume()
        refreshImpressions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view)
        setupGrid()
        // The first refresh runs 500 ms after view creation rather than at once, after setupGrid
        // has submitted the list.
        Handler(Looper.getMainLooper()).postDelayed(::refreshImpressions, 500L)
    }

    override fun onVisibilityFlush() {
        binding.feedRecyclerView.stopScroll()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes whether the device is a tablet, and passes false when no context is attached.
        allCategoryViewModel.setChanged(context?.isTablet() ?: false)
        // Each value is written only when its key is present, so a missing argument leaves the
        // view model's current value in place.
        arguments.let {
            val quickLink = it?.getParcelable<DataResponse>("category_list")
            quickLink?.run {
                allCategoryViewModel.category = this
            }
            val sourceType = it?.getString("category_source_type")
            sourceType?.run {
                allCategoryViewModel.titleText = this
            }
            val feedType = it?.getString("category_feed_type")
            feedType?.run {
                allCategoryViewModel.subtitleText = this
            }
            val feedCategory = it?.getString("category_feed")
            feedCategory?.run {
                allCategoryViewModel.hintText = this
            }
            val rowType = it?.getString("category_feed_row_ype")
            rowType?.run {
                allCategoryViewModel.emptyText = this
            }
        }
    }

    private fun setupToolbar(view: View) {
        val toolbarTitle = view.findViewById<AppCompatTextView>(R.id.textTitle)
        val backButton = view.findViewById<ImageView>(R.id.buttonLeft)
        val logo = view.findViewById<ImageView>(R.id.logo)
        backButton.visibility = View.VISIBLE
        // throttleFirst lets only the first click in each 500 ms window through, so a quick double
        // tap triggers back navigation once.
        RxView.clicks(backButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            requireActivity().onBackPressed()
        }

        logo.setImageResource(R.drawable.ic_arrow_down)

        toolbarTitle.text = resources.getString(R.string.category_all_categories)
    }

    /**
     * Built when the fragment is constructed, so the same adapter serves every view the fragment
     * creates. The tag label falls back to linkName when titleCanonical is null, and the click is
     * logged before navigation.
     */
    private val contentAdapter = QuickLinkAdapter { content, position ->
        trackViewModel.logFeedTagClick(
            tagLabel = content.titleCanonical ?: content.linkName,
            id = content.linkId,
            feedCategory = allCategoryViewModel.hintText
        )
        onContentClicked(content, position)
    }

    private fun setupGrid() {
        context?.let {
            val columnCount = allCategoryViewModel.getItemsPerRow(it)
            val gridLayoutManager = GridLayoutManager(it, columnCount)
            binding.feedRecyclerView.run {
                adapter = contentAdapter
                layoutManager = gridLayoutManager
                // The guard keeps a second call on the same RecyclerView from stacking duplicate
                // spacing decorations: one small gap plus a regular gap at each item's bottom.
                if (itemDecorationCount == 0) {
                    addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.spacing_super_tiny))
                    addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.spacing_regular, SpacingItemDecoration.Companion.OffsetType.EACH_BOTTOM))
                }
                // A new tracker is built on each call, and the field is overwritten so that
                // refresh and pause act on the one attached to the current grid.
                val impressionTracker = LinearExposureTracker(gridLayoutManager, contentAdapter, this@AllCategoryFragment)
                this@AllCategoryFragment.impressionTracker = impressionTracker
                addOnScrollListener(impressionTracker)
            }

            contentAdapter.submitList(allCategoryViewModel.category?.data)
        }
    }

    /**
     * Logs only while the fragment is added and not detached. Ids are joined with joinToString's
     * default ", " separator, so ids "a" and "b" become "a, b". The cell count is sent as the
     * position, and source is not used.
     */
    override fun reportImpressions(impressedData: List<ImpressionData>, numComponentCells: Int, source: ExposureSource) {
        if (isAdded && !isDetached) {
            trackViewModel.logResultsView(
                resultIds = impressedData.joinToString { it.impressedTitleId },
                position = numComponentCells.toLong(),
                categoryId = PageName.ALL_CATEGORY.pageName,
                sourceType = allCategoryViewModel.hintText
            )
        }
    }

    private fun openContentDetail(item: QuickLink) {
        // A hintText of "live" or "news" opens EventCollectionFragment in display mode 1. Any other
        // value opens CollectionFragment.
        val isClipAndReel = allCategoryViewModel.hintText == "live" || allCategoryViewModel.hintText == "news"
        if (isClipAndReel) {
            addFragment(EventCollectionFragment.newInstance(
                collectionId = item.collectionId ?: item.linkId,
                collectionName = item.linkName,
                defaultDisplayMode = 1,
                trackId = "${screenName.pageName}:${allCategoryViewModel.titleText}:${item.collectionId ?: item.linkId}"
            ))
        } else {
            // An emptyText of exactly "Explores" gives displayType 1, and any other value,
            // including null, gives 2. In both branches the trackId is "pageName:titleText:id",
            // where id is collectionId or linkId when collectionId is null.
            val order = if (allCategoryViewModel.emptyText == "Explores") 1 else 2
            addFragment(CollectionFragment.newInstance(
                collectionId = item.collectionId ?: item.linkId,
                collectionName = item.linkName,
                collectionFeedType = allCategoryViewModel.subtitleText,
                displayType = order,
                trackId = "${screenName.pageName}:${allCategoryViewModel.titleText}:${item.collectionId ?: item.linkId}"
            ))
        }
    }

    private fun onContentClicked(content: QuickLink, position: Int) {
        // Visibility is reported before the collection screen is added, while the grid's cells are
        // still on screen.
        pauseImpressions()
        openContentDetail(content)
    }

    private fun refreshImpressions() {
        impressionTracker?.refresh()
    }

    private fun pauseImpressions() {
        impressionTracker?.reportVisibility()
    }
}
