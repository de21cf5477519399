/*
 * Bottom sheet that lets the user pick leagues from a grid and hands the picks back as facet
 * names. bindFacet loads the leagues and the preselection into filterAdapter, and onViewCreated
 * builds the grid, the close and done buttons, and a one-shot layout listener that expands the
 * sheet. configureBottomSheet runs when the dialog is shown; it sizes the sheet and pins the done
 * button at a topMargin derived from the peek height. The slide and state callbacks added in
 * onCreateDialog then move the button using the same sheetHeight, contentHeight and topMargin, so
 * those fields must be filled before the first drag. Pressing done sends the selection to listener
 * and dismisses the sheet.
 */
package app.eventschedule

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.Facet
import app.schedule.filter.FacetFilterViewAdapter
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.GridSpacingDecoration
import com.telvilia.mobile.video.databinding.LayoutEventScheduleFilterDialogNewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.clicks.ViewClickObservable
import rx.functions.Action1
import impression.GridExposureTracker
import logging.Logger
import video.support.isLargeTablet
import video.support.isTablet
import java.util.concurrent.TimeUnit

class EventScheduleFilterDialog2 : BaseHiltFragment() {

    private lateinit var binding: LayoutEventScheduleFilterDialogNewBinding
    /**
     * Called by the adapter with the current selection; each call logs the values comma-joined, so
     * two picks "a" and "b" are logged as "a,b".
     */
    val filterAdapter: FacetFilterViewAdapter = FacetFilterViewAdapter {
        trackViewModel.logFilterTypeSelect("league", it.joinToString(","))
        Logger.log("Log Event Schedule Filter Item - type:league id:" + it.joinToString(","))
    }

    override fun bindFacet(
        facet: Facet,
        selectedChannelIds: MutableList<String>?,
        selectedCategoryIds: MutableList<String>?,
        selectedLeagueFacetNames: MutableList<String>?,
        leagueTitle: String?
    ) {
        // The adapter exists from construction, so this can run before the view is created; any
        // facet bound by then also decides the grid's visibility in onViewCreated.
        super.bindFacet(facet, selectedChannelIds, selectedCategoryIds, selectedLeagueFacetNames, leagueTitle)
        // Only selectedLeagueFacetNames reaches the adapter along with the leagues.
        filterAdapter.updateItems(facet.leagues, selectedLeagueFacetNames)
    }

    private fun onSheetShown(dialog: DialogInterface) {
        // Runs on the dialog's show event, when the sheet container and the done button can be
        // looked up and measured.
        configureBottomSheet(dialog as BottomSheetDialog)
    }

    fun configureBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        val sheetContainer = bottomSheetDialog.findViewById<FrameLayout>(com.karumi.dexter.R.id.design_bottom_sheet)
        sheetContainer?.let {
            // Keeps the done button's own params object, which the drag callbacks mutate and
            // reassign so that the new topMargin is laid out.
            sheetLayoutParams = binding.doneButton.layoutParams as ConstraintLayout.LayoutParams

            BottomSheetBehavior.from(sheetContainer).state = BottomSheetBehavior.STATE_COLLAPSED
            val bottomSheetLayoutParams = it.layoutParams
            bottomSheetLayoutParams.height = maxSheetHeight

            if (context?.let { ctx -> ctx.isTablet() } == true) {
                bottomSheetLayoutParams.width = maxSheetWidth
            }
            sheetHeight = bottomSheetLayoutParams.height
            // Peek is about 77% of the sheet. For example, a 1800 px sheet gives 1384.6, which
            // toInt truncates to 1384.
            val peekHeight = sheetHeight / 1.3
            it.layoutParams = bottomSheetLayoutParams
            BottomSheetBehavior.from(sheetContainer).skipCollapsed = false
            BottomSheetBehavior.from(sheetContainer).peekHeight = peekHeight.toInt()
            BottomSheetBehavior.from(sheetContainer).isHideable = true
            contentHeight = binding.doneButton.height + resources.getDimensionPixelSize(R.dimen.spacing_normal)
            // Places the button contentHeight above the peek line so it stays within the collapsed
            // area. For example, a 120 px button plus 32 px spacing gives 152, so the margin is
            // 1384 - 152 = 1232.
            topMargin = peekHeight.toInt() - contentHeight
            sheetLayoutParams?.topMargin = topMargin
            // Reassigning the params makes the view lay out again with the new margin.
            binding.doneButton.layoutParams = sheetLayoutParams

            if (context?.let { ctx -> ctx.isTablet() } == true) {
                val firstLastMarginDp = resources.getDimensionPixelSize(R.dimen.spacing_14md)
                val middleMarginDp =
                    resources.getDimensionPixelSize(
                        if (context?.let { ctx -> ctx.isLargeTablet() } == true) {
                            R.dimen.spacing_9md
                        } else {
                            R.dimen.spacing_md
                        }
                    )
                // On tablets, insets the scroll content on both sides, with a different side inset
                // on large tablets, and adds bottom padding.
                binding.nestedScrollView.setPadding(
                    middleMarginDp,
                    0,
                    middleMarginDp,
                    firstLastMarginDp
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { onSheetShown(it) }
        val bottomSheetDialog = dialog as BottomSheetDialog
        // Moves the done button with the sheet so it tracks the visible bottom edge while the
        // sheet is dragged.
        bottomSheetDialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // A positive offset means the sheet is between collapsed and expanded. At zero or
                // below (toward hidden) the button stays at the collapsed margin.
                if (slideOffset > 0) {
                    // Interpolates toward sheetHeight - contentHeight. With the sample numbers
                    // 1800, 152 and 1232, offset 0.5 gives diffY 208 and a margin of 1440.
                    val diffY = (sheetHeight - contentHeight - topMargin) * slideOffset
                    sheetLayoutParams?.topMargin = (topMargin + diffY).toInt()
                } else {
                    sheetLayoutParams?.topMargin = topMargin
                }
                binding.doneButton.layoutParams = sheetLayoutParams

            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        sheetLayoutParams?.let { params ->
                            params.topMargin =
                                topMargin + sheetHeight - contentHeight - topMargin
                            binding.doneButton.layoutParams = params
                        }
                    }
                }
            }
        })

        return bottomSheetDialog
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit, and every callback and click handler here dereferences it, so none
        // may run before this.
        binding = LayoutEventScheduleFilterDialogNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // throttleFirst keeps only the first tap in each 500 ms window. A forced visibility report
        // is made before dismissing so the last visible items are counted.
        ViewClickObservable.clicks(binding.closeBtn)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(object : Action1<Void?> {
                override fun call(p0: Void?) {
                    scrollTracker?.reportVisibility(forced = true, isViewDetachFromWindow = true)
                    dismiss()
                }
            })

        ViewClickObservable.clicks(binding.doneButton)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(object : Action1<Void?> {
                override fun call(p0: Void?) {
                    // An empty selection is sent as null. League and team ids are always null from
                    // this sheet.
                    val facetSlugs = filterAdapter.getSelectedFacetNames()
                    listener?.onFilterSelected(
                        league_ids = null,
                        team_ids = null,
                        if (facetSlugs.isEmpty()) null else facetSlugs
                    )
                    scrollTracker?.reportVisibility(forced = true, isViewDetachFromWindow = true)
                    dismiss()
                }
            })

        with(binding.leagueFilterList) {
            // Three columns on tablets and two otherwise; the spacing decoration below must use
            // the same count.
            val spanCount = if (view.context.isTablet()) 3 else 2

            val layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
            this.layoutManager = layoutManager
            adapter = filterAdapter

            addItemDecoration(
                GridSpacingDecoration(
                    spanCount,
                    resources.getDimensionPixelSize(R.dimen.spacing_modest), // 적절한 간격값
                    includeEdge = false
                )
            )

            // Initialize scroll tracker
            scrollTracker = GridExposureTracker(layoutManager, null, filterAdapter, this@EventScheduleFilterDialog2).also {
                addOnScrollListener(it)
            }
        }

        val vto = view.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes itself on the first layout so that scrolling to the top and expanding
                // happen only once. It is also stored in layoutListener so onDestroyView can
                // remove it if it never fired.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.nestedScrollView.scrollTo(0, 0)
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheetInternal = bottomSheetDialog.findViewById<FrameLayout>(com.karumi.dexter.R.id.design_bottom_sheet)
                if (bottomSheetInternal != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheetInternal)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }.also { layoutListener = it })
        rootView = view

        // visibility only (no tracking)
        facet?.let {
            // The grid is hidden when the bound facet has no leagues. If no facet has been bound
            // yet, its visibility is left unchanged.
            binding.leagueFilterList.visibility = if (it.leagues.isEmpty()) View.GONE else View.VISIBLE
        }

        // Start time for the "exit" page view duration.
        openTimeMillis = System.currentTimeMillis()

        // Delays the first visibility check by 500 ms, after the sheet has been laid out and
        // expanded.
        Handler(Looper.getMainLooper()).postDelayed({ restoreScrollPosition() }, 500)
    }

    private fun restoreScrollPosition() {
        scrollTracker?.onVisibilityChanged()
    }

    override fun onVisibilityFlush() {
        with(binding.leagueFilterList) {
            // Stops any scroll still in progress on the grid.
            stopScroll()
        }
    }
}
