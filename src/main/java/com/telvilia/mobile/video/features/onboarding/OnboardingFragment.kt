/*
 * Shows a paged grid of titles for the user to pick during onboarding, then either saves the picks
 * and opens a feed loading screen or goes straight to the main activity. The selection lives in an
 * activity-scoped view model: the adapter's toggle callback adds or removes titles there, then
 * updates the Done button and the 20-title cap. onViewCreated observes the view model's state and
 * paged items, so renderViewState switches the progress, error and Done views while
 * showOnboardingList feeds the adapter. Page views are logged on create, on return through the
 * back stack and on exit with a duration. A grid impression tracker attached as a scroll listener
 * sends seen titles back through reportImpressions.
 */
package com.telvilia.mobile.video.features.onboarding

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import app.content3.PageName
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.impression.grid.GridImpressionTracker
import app.model.MediaItem2
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.GridSpacingDecoration
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentOnboardingBinding
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import onboarding.titles.TitleAdapter
import onboarding3.OnboardingState
import onboarding3.OnboardingViewEntity
import logging.Logger
import video.support.isTablet
import viewbinding.ViewBindingUtils

class OnboardingFragment : OnboardingDialogFragmentBase(R.layout.fragment_onboarding), FragmentManager.OnBackStackChangedListener, ExposureListener {

    /**
     * Touched only from onViewCreated onward (updateSkipButton, setupRecyclerView, the observers
     * and the click listeners), after the fragment's view exists.
     */
    private val binding by ViewBindingDelegates2.viewBinding(
            this,
            FragmentOnboardingBinding::class.java,
            ViewBindingMode.BIND,
            ViewBindingUtils.getNoOpCallback()
    )
    /**
     * Built when the fragment is constructed, but its callbacks reach onboardingViewModel only on
     * a click, after the view is up. Example: a third selection makes selectedTitles.size 3, so
     * updateDoneButton enables Done.
     */
    private val adapter = TitleAdapter(
            onTitleSelected = { item: MediaItem2, _: Int, isSelected: Boolean ->
                val action =
                        if (isSelected) {
                            // Activity-scoped, so the same selection is seen by anything else
                            // sharing this activity's view model.
                            onboardingViewModel.selectedTitles.add(item)
                            "select"
                        } else {
                            onboardingViewModel.selectedTitles.remove(item)
                            "unselect"
                        }
                updateDoneButton()
                updateSelectionLimit()
                trackSelection(action, item.backgroundId)
            },
            onTitleSelectionBlocked = { showLimitSnackbar() }
    )
    private val onboardingViewModel by activityViewModels<OnboardingViewModel>()

    /** When the screen was last entered; the exit page view reports the time since then. */
    private var pageStartTime = System.currentTimeMillis()
    private val trackViewModel by activityViewModels<TrackViewModel>()
    private val abTestViewModel by activityViewModels<ABTestViewModel>()
    /**
     * Null until setupRecyclerView creates the grid tracker; initVisibilityRange and
     * reportVisibilityRange do nothing while it is null.
     */
    private var pageViewTracker: GridImpressionTracker? = null
    /**
     * Used as the page name in every page view logged by trackPageView.
     */
    override val screenName: PageName
        get() = PageName.ONBOARDING

    private fun navigateToMain() {
        requireContext().let { context ->
            val intent = MainActivity.createSimpleIntent(context).apply {
                // NEW_TASK with CLEAR_TASK makes the main activity the only one in a fresh task,
                // so Back cannot return to onboarding.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            startActivity(intent)
        }
        requireActivity().finish()
    }

    private fun submitAndNavigate() {
        // The picks are saved before the loading fragment is added on top of this one.
        onboardingViewModel.saveOnboardingTitle()
        addFragment(OnboardingFeedLoadingFragment.newInstance())
    }

    /**
     * Called once from onViewCreated. Each onboardingOptions() call builds a new options object
     * from the intent and the A/B test. Edit mode gives an icon-only close button and a toolbar
     * that scrolls away; otherwise the button reads "skip" and the toolbar stays pinned with no
     * scroll flags.
     */
    private fun updateSkipButton() {
        if (onboardingOptions().isEditMode()) {
            binding.buttonSkip.run {
                text = ""
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close_white, 0)
            }
        } else {
            binding.buttonSkip.run {
                text = getString(R.string.btn_onboarding_skip)
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

        (binding.toolbarLayout.layoutParams as AppBarLayout.LayoutParams).scrollFlags = if (onboardingOptions().isEditMode()) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        } else {
            0
        }

        // Mirrors edit mode into the shared view model.
        onboardingViewModel.isEditMode = onboardingOptions().isEditMode()
        // The skip button is visible in edit mode or when skipping is allowed. It is INVISIBLE,
        // keeping its layout space, when only the selection is optional. Otherwise its layout
        // visibility is left as is.
        if (onboardingOptions().isEditMode() || onboardingOptions().isSkipAllowed()) {
            binding.buttonSkip.visibility = View.VISIBLE
        } else if (onboardingOptions().isSelectionOptional()) {
            binding.buttonSkip.visibility = View.INVISIBLE
        }

        // Starting state of Done; updateDoneButton recomputes it after each toggle.
        binding.buttonDone.isEnabled = onboardingOptions().isSelectionOptional()
        binding.buttonDoneFloatingContainer.visibility = View.VISIBLE
    }

    private fun updateSelectionLimit() {
        // Example: at 19 picks clicks stay on, and the 20th turns them off. Unselecting one drops
        // the size to 19, which turns them back on.
        adapter.clickEnabled = onboardingViewModel.selectedTitles.size < 20
    }

    private fun showLimitSnackbar() {
        Snackbar.make(
                binding.buttonDoneFloatingContainer,
                R.string.selection_onboarding_limit,
                Snackbar.LENGTH_SHORT
        ).apply {
            // Anchoring above the Done button keeps the snackbar from covering it.
            anchorView = binding.buttonDone
        }.show()
    }

    /**
     * Runs on every resume and 500 ms after results load.
     */
    private fun initVisibilityRange() {
        Logger.debug("Initialize Visibility Range")
        pageViewTracker?.run {
            refresh()
        }
    }

    override fun reportImpressions(impressedData: List<ImpressionData>, position: Int, exposureSource: ExposureSource) {
        // Track impression
        trackViewModel.logOnboardingImpression(impressedData.joinToString { it.impressedTitleId })
    }

    private fun trackPageView(viewType: String) {
        // Only "exit" measures time: whole seconds since pageStartTime by integer division (12,900
        // ms gives 12). It also flushes the tracker's visibility range first, while "entry"
        // reports 0.
        val duration = if (viewType == "exit") {
            ((System.currentTimeMillis() - pageStartTime) / 1000).also {
                reportVisibilityRange()
            }
        } else {
            0L
        }
        Logger.debug("Page View Duration: $duration s, Page View Start Time: ${pageStartTime}")

        // The duration travels in the position argument.
        trackViewModel.logPageView(
                screenName.pageName,
                domain = "discover",
                position = duration,
                pvAction = viewType
        )
    }

    private fun trackSelection(action: String, titleIam: String) {
        // Logs "select" or "unselect" with the toggled title's backgroundId.
        trackViewModel.logKeywordSearch(action, titleIam)
    }

    private fun trackAction(action: String) {
        // All selected backgroundIds joined by commas, for example "a,b,c"; an empty selection
        // gives an empty string.
        trackViewModel.logKeywordSearch(action, onboardingViewModel.selectedTitles.joinToString(",") { item -> item.backgroundId })
    }

    private fun updateDoneButton() {
        // Done needs at least 3 picks unless the test variant makes the selection optional.
        binding.buttonDone.isEnabled = onboardingViewModel.selectedTitles.size > 2 || onboardingOptions().isSelectionOptional()
    }

    private fun reportVisibilityRange() {
        Logger.debug("Report Visibility Range")
        pageViewTracker?.run {
            reportVisibilityRange()
        }
    }

    /**
     * Any pick saves and shows the loading fragment, while none goes straight to main. The exit
     * page view is logged after that navigation starts. Both click listeners log their action only
     * after this returns.
     */
    fun finishOnboarding() {
        if (onboardingViewModel.selectedTitles.size > 0) {
            submitAndNavigate()
        } else {
            navigateToMain()
        }
        trackPageView("exit")
    }


    fun setupRecyclerView() {
        // The same span count goes to the layout manager and to the spacing decoration so the gaps
        // match the columns.
        val spans = if (context?.isTablet() == true) 5 else 3
        val titlePaddingHorizontal = binding.onboardingTitleList.resources.getDimensionPixelSize(R.dimen.spacing_sm)
        binding.onboardingTitleList.apply {
            (layoutManager as GridLayoutManager).run {
                spanCount = spans
            }
            adapter = this@OnboardingFragment.adapter
            addItemDecoration(
                    GridSpacingDecoration(
                            spans,
                            titlePaddingHorizontal,
                            true
                    )
            )

            // Disable item animations
            itemAnimator = null

            val currentLayoutManager = layoutManager
            if (currentLayoutManager != null) {
                // Passing the fragment as listener routes the tracker's impressions to
                // reportImpressions; as a scroll listener it follows the grid's scrolling.
                val tracker = GridImpressionTracker(currentLayoutManager as GridLayoutManager, this@OnboardingFragment.adapter, this@OnboardingFragment)
                addOnScrollListener(tracker)
                setPageViewTracker(tracker)
            }
        }

        binding.buttonSkip.setOnClickListener {
            finishOnboarding()
            trackAction("close")
        }
        binding.buttonDone.setOnClickListener {
            finishOnboarding()
            trackAction("submit")
        }
        binding.buttonRetry.setOnClickListener {
            // A new data source yields a new paged list, which arrives through the pagedItems
            // observer.
            onboardingViewModel.invalidateDataSource()
        }
    }

    fun showOnboardingList(data: PagedList<OnboardingViewEntity>) {
        Logger.debug("Get onboarding title, data size=${data.size}")

        // Each list emitted by the view model replaces the one the adapter holds.
        adapter.submitList(data)
    }

    fun renderViewState(viewState: OnboardingState) {
        val isInitial = viewState is OnboardingState.Initial
        val isError = viewState is OnboardingState.Error
        val isLoading = viewState is OnboardingState.Loading
        val isLoaded = viewState is OnboardingState.ResultLoaded
        // Handle Interest list state
        binding.progress.visibility = if (isInitial) View.VISIBLE else View.GONE
        // The error layout is shown for both Error and Loading states.
        binding.errorLayout.visibility = if (isError || isLoading) View.VISIBLE else View.GONE

        when {
            // Initial: only the spinner shows, and Done stays hidden until results load.
            isInitial -> binding.buttonDoneFloatingContainer.visibility = View.GONE
            isLoading -> {
                // Loading can show skip when the selection is optional, even if updateSkipButton
                // left it INVISIBLE.
                if (onboardingOptions().isSelectionOptional()) {
                    binding.buttonSkip.visibility = View.VISIBLE
                }
            }
            isError -> {
                binding.errorLayout.visibility = View.VISIBLE

                // Hide the description in the error state
                binding.titleTop.visibility = View.GONE
                binding.titleBottom.visibility = View.GONE
            }
            // Loaded brings back Done and the two description lines hidden by Error.
            isLoaded -> {
                binding.buttonDoneFloatingContainer.visibility = View.VISIBLE
                binding.titleTop.visibility = View.VISIBLE
                binding.titleBottom.visibility = View.VISIBLE
                // Initialize the visible range after a short delay
                Handler(Looper.getMainLooper()).postDelayed({ initVisibilityRange() }, 500)
            }
        }
    }


    override fun onBackStackChanged() {
        // When this fragment is again the top of fragmentContainerView, the timer restarts and an
        // entry is logged; other back stack changes only log the time.
        if (isAdded && !isDetached) {
            val topFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.fragmentContainerView)
            if (topFragment is OnboardingFragment) {
                pageStartTime = System.currentTimeMillis()
                trackPageView("entry")
            }
        }
        Logger.debug("Backstack change, startTime = ${pageStartTime}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first entry uses the pageStartTime set when the fragment was constructed.
        trackPageView("entry")
    }

    override fun onResume() {
        super.onResume()

        // The tracker already exists here, because setupRecyclerView runs in onViewCreated before
        // the first resume.
        initVisibilityRange()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData delivers only once the view lifecycle is started, after this method has set up
        // the adapter; null values are skipped.
        onboardingViewModel.state.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                renderViewState(it)
            }
        })

        onboardingViewModel.pagedItems.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                showOnboardingList(it)
            }
        })

        updateSkipButton()

        setupRecyclerView()
    }

    /**
     * How this run of the screen behaves: edit mode is asked for by the activity's intent; the skip
     * button (B) or an optional selection (C) come from the onboarding skip-method test.
     */
    private class OnboardingOptions(
        private val editMode: Boolean,
        private val skipAllowed: Boolean,
        private val selectionOptional: Boolean
    ) {
        fun isEditMode() = editMode
        fun isSkipAllowed() = skipAllowed
        fun isSelectionOptional() = selectionOptional
    }

    /**
     * Edit mode defaults to false when the intent lacks the extra; the other two flags come from
     * separate A/B test queries.
     */
    private fun onboardingOptions() = OnboardingOptions(
        editMode = requireActivity().intent.getBooleanExtra(EXTRA_EDIT_MODE, false),
        skipAllowed = abTestViewModel.isOnboardingSkipMethodEnabled(),
        selectionOptional = abTestViewModel.isOnboardingSkipMethodDisabled()
    )

    companion object {
        /** Intent extra of the hosting activity: the user edits titles chosen before. */
        const val EXTRA_EDIT_MODE = "edit_mode"

        fun newInstance() = OnboardingFragment()
    }

    override fun onVisibilityFlush() {
        // Stops any scroll still running on the title grid when a visibility flush is requested.
        binding.onboardingTitleList.stopScroll()
    }

    fun setPageViewTracker(pageViewTracker: GridImpressionTracker) {
        // Stores the tracker that initVisibilityRange and reportVisibilityRange use.
        this.pageViewTracker = pageViewTracker
    }
}
