/*
 * Shows groups of similar titles as a tab inside a parent detail fragment, and reports which
 * titles were seen. onViewCreated builds the list and then either observes this tab's state or
 * asks the parent's view model to select the similar-titles tab. Observed states drive the
 * progress bar, the adapter's list and the error text. Impressions go through an ExposureTracker
 * over the list. It is nudged when scrolling comes to rest, on reload, and once when the list
 * first appears on screen. It reports to trackViewModel only while the fragment is visible and the
 * state is Success. visibleRect and impressionSent are shared by these paths.
 */
package app.contentdetail3

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category.CollectionFragment
import app.content3.ClickEvent
import app.base.BaseFragment
import app.content3.PageName
import app.contentdetail.ContentDetailFragment
import app.contentdetail2.DetailState.Loaded.BottomTabState.TabLoaded.BottomTabsStatus
import app.contentdetail2.ReviewHost
import app.contentdetail2.ReviewSectionView
import app.detail.tabs.ContentDetailTab
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.model.isTvod
import app.similar.SimilarTitlesResponse.TitlesData
import app.util.runDelayed
import app.util.runIfViewAttached
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.FragmentConetntDetailSimilarTitlesBinding
import com.telvilia.mobile.video.features.contentdetail.revamp.RevampContentDetailViewModel
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.similartitles.ContentDetailSimilarTitlesViewModel
import com.telvilia.mobile.video.features.main.MainViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger
import video.similar.titles.ExposureTracker
import video.similar.titles.SimilarTitlesAdapter
import video.support.isTablet
import viewbinding.ViewBindingUtils

class SimilarTitlesFragment :
    ContentDetailHiltFragment(R.layout.fragment_conetnt_detail_similar_titles), ReviewHost {

    private val binding by ViewBindingDelegates2.viewBinding(
        this,
        FragmentConetntDetailSimilarTitlesBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    /**
     * Scoped to the parent fragment, so the playable id and content are those of the detail screen
     * holding this tab; requireParentFragment throws if there is no parent when this is first
     * read.
     */
    private val revampViewModel by viewModels<RevampContentDetailViewModel>(ownerProducer = { requireParentFragment() })

    private val mainViewModel by activityViewModels<MainViewModel>()

    private val similarTitlesViewModel by viewModels<ContentDetailSimilarTitlesViewModel>()

    private val trackViewModel by activityViewModels<TrackViewModel>()

    /**
     * One Rect reused by all impression paths: filled by getHitRect at setup, then overwritten by
     * getLocalVisibleRect in the scroll-change listener, and handed to the tracker each time.
     */
    private val visibleRect = Rect()

    override val screenName: PageName get() {
        return PageName.NO_NAME
    }

    private var similarTitlesAdapter: SimilarTitlesAdapter? = null

    /**
     * Assigned only in setupRecyclerView, so scrollToTop before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var similarTitlesOnScrollListener: ExposureTracker

    /**
     * Set once by the scroll-change listener and never cleared here, so that path flushes at most
     * once per fragment instance.
     */
    private var impressionSent = false

    override fun recyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun clearReviews() {
        runIfViewAttached {
            similarTitlesOnScrollListener.onScrollStopped(visibleRect)
        }
    }

    /**
     * Only a pending Refresh state starts a fetch with the parent's playable id; any other state
     * keeps its data. The impression check runs in every case.
     */
    override fun reload() {
        if (similarTitlesViewModel.contentStateLiveData.value is ContentDetailSimilarTitlesState.Refresh) {
            similarTitlesViewModel.fetchData(revampViewModel.getPlayableId())
        }

        scheduleImpressionCheck()
    }

    /**
     * Does not move the list; it passes the shared rect to the tracker's onScrolled.
     */
    override fun scrollToTop() {
        similarTitlesOnScrollListener.onScrolled(visibleRect)
    }

    /**
     * Visible gives an animated scroll to the first item; otherwise the list jumps there at once.
     */
    override fun setReviewsVisible(visible: Boolean) {
        if (visible) {
            binding.recyclerView.smoothScrollToPosition(0)
        } else {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    private var parentInterface: ReviewSectionView? = null

    /**
     * parentInterface stays null when the parent is not a ReviewSectionView, and the safe calls on
     * it then do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is ReviewSectionView) {
            parentInterface = parentFragment as ReviewSectionView?
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        // Three cases. With no content yet, or with content whose extra flags similar contents,
        // the state is observed. Otherwise, for example when extra is null or the flag is false,
        // only the tab selection is sent, without progress, and no state is ever rendered in this
        // view.
        if (revampViewModel.getContent() == null) {
            observeState()
        } else if (revampViewModel.getContent()?.extra?.hasSimilarContents == true) {
            observeState()
        } else {
            requestSimilarTitles(false)
        }
    }

    private fun setupRecyclerView() {
        // The guard checks the list view's adapter, not the field, so a new view with no adapter
        // gets a fresh adapter.
        if (binding.recyclerView.adapter == null) {
            similarTitlesAdapter =
                SimilarTitlesAdapter(
                    onTitlesClicked = { titlesData: TitlesData ->
                        parentInterface?.showToast("exit")
                        mainViewModel.getItemsByKey()[titlesData.name] = titlesData.titles
                        navigateTo(
                            CollectionFragment.newInstance(
                                collectionName = titlesData.name,
                                trackId = "${screenName.pageName}:${sectionName()}:${revampViewModel.getPlayableId()}"
                            ),
                            context?.isTablet() == false,
                            true
                        )
                    },
                    onContentClicked = { title, clickEvent ->
                        if (clickEvent != null && clickEvent is ClickEvent.RecoTitleClickEvent) {
                            trackViewModel.logRecoClick(
                                clickEvent.recoId, title.backgroundId,
                                "title", clickEvent.horizontalOrder, clickEvent.verticalOrder
                            )
                        }
                        parentInterface?.showToast("exit")
                        navigateTo(
                            ContentDetailFragment.newInstance(
                                title.backgroundId, true, previousScreenName(), sectionName(),
                                isTVODContent = title.isTvod
                            ), context?.isTablet() == false, true
                        )
                    },
                    settingsManager = profileSettings
                )

            similarTitlesAdapter?.trackId = "MLRedis"
        }

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = similarTitlesAdapter
        // Rebuilt on every setup; the list must already have a LinearLayoutManager, or the cast
        // throws.
        similarTitlesOnScrollListener =
            ExposureTracker(
                binding.recyclerView.layoutManager as LinearLayoutManager,
                similarTitlesAdapter, object : ExposureListener {
                    override fun onVisibilityFlush() {
                        // Stops any fling in progress when the tracker flushes visibility.
                        binding.recyclerView.stopScroll()
                    }

                    override fun reportImpressions(
                        impressedData: List<ImpressionData>,
                        index: Int, source: ExposureSource
                    ) {
                        // isVisible needs the fragment added, not hidden and its view shown;
                        // otherwise, or before Success, the impressions are dropped.
                        val canvas = isVisible
                        if (canvas && similarTitlesViewModel.contentStateLiveData.value is ContentDetailSimilarTitlesState.Success) {
                            Logger.log("detail track reco $impressedData")
                            // The same joined string goes in both id slots; ids "A" and "B" give
                            // "A, B", the default separator of joinToString.
                            trackViewModel.logRecoImpression(
                                impressedData.joinToString { it.impressedTitleId },
                                impressedData.joinToString { it.impressedTitleId }, "title"
                            )
                        }
                    }
                }
            )

        // Seeds the rect with the list's bounds in its parent's coordinates before any scroll
        // event has run.
        binding.recyclerView.getHitRect(visibleRect)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Each time a scroll or fling comes fully to rest, the impression check runs
                // again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleImpressionCheck()
                }
            }
        })

        // Flush impressions once, the first time the list becomes visible on screen.
        val listView = binding.recyclerView
        listView.setOnScrollChangeListener { v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (impressionSent) return@setOnScrollChangeListener
            // getLocalVisibleRect returns true once any part of the list is on screen, and writes
            // that part into visibleRect.
            if (listView.getLocalVisibleRect(visibleRect)) {
                impressionSent = true
                clearReviews()
            }
        }
    }

    private fun observeState() {
        // Null values are ignored, so the current view stays as it was.
        similarTitlesViewModel.contentStateLiveData.observe(viewLifecycleOwner, { state: ContentDetailSimilarTitlesState? ->
            if (state != null) {
                // Progress shows only for Loading; each other state hides it before it is handled.
                setProgressVisible(state is ContentDetailSimilarTitlesState.Loading)
                when (state) {
                    is ContentDetailSimilarTitlesState.Refresh -> {
                        // A Refresh asks the parent to select this tab with progress shown; a
                        // fetch only follows through reload.
                        requestSimilarTitles(true)
                    }
                    is ContentDetailSimilarTitlesState.Success -> {
                        applySuccess(state)
                    }
                    is ContentDetailSimilarTitlesState.Loading -> {}
                    is ContentDetailSimilarTitlesState.Empty -> showError(null)
                    is ContentDetailSimilarTitlesState.Error -> showError(state.errorInfo)
                }
            }
        })
    }

    private fun setProgressVisible(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
        // bringToFront keeps the bar drawn above the list and the error text.
        binding.progressBar.bringToFront()
    }

    private fun applySuccess(state: ContentDetailSimilarTitlesState.Success) {
        // Hides error text left by an earlier Empty or Error state.
        binding.errorText.visibility = View.GONE
        similarTitlesAdapter?.submitList(state.similarTitlesDataList)
    }

    private fun requestSimilarTitles(isProgress: Boolean) {
        // tabLoaded is always true; only isShow varies with the caller.
        revampViewModel.selectTab(
            ContentDetailTab.TabType2.SIMILAR_TITLES,
            BottomTabsStatus.BottomTabStatus(tabLoaded = true, isShow = isProgress)
        )
    }

    private fun scheduleImpressionCheck() {
        val currentState = similarTitlesViewModel.contentStateLiveData.value
        // On Success the tracker is nudged at once; otherwise clearReviews runs after 500 ms, when
        // the data may have arrived.
        if (currentState is ContentDetailSimilarTitlesState.Success) {
            scrollToTop()
        } else {
            runDelayed(this, 500L) {
                clearReviews()
            }
        }
    }

    override fun showError(errorInfo: ErrorInfo?) {
        // Only errors with a cause are sent to Crashlytics; the error text is shown in every case,
        // including a null errorInfo.
        errorInfo?.cause?.let {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
        binding.errorText.show()
    }

    /** The tab's name as tracking ids spell it. */
    private fun sectionName(): String = ContentDetailTab.TabType2.SIMILAR_TITLES.name.lowercase()

    /** The page the opened screen is reached from: the detail page holding this tab. */
    private fun previousScreenName(): String =
        ((parentFragment as? BaseFragment)?.screenName ?: screenName).pageName

    companion object Factory {
        /**
         * Takes no arguments, so the tab gets its content only through the parent-scoped view
         * model.
         */
        fun create(): SimilarTitlesFragment {
            return SimilarTitlesFragment()
        }
    }
}
