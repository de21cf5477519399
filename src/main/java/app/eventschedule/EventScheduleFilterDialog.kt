/*
 * A bottom-sheet dialog where the user picks channel, category and league filters for the event
 * schedule. The result goes to the listener when Done is tapped. bindFacet loads the facet data
 * and any earlier selections into the three adapters. onViewCreated wires the buttons and lists
 * and attaches an exposure tracker to the league grid. When the dialog is shown,
 * configureBottomSheet sizes the sheet and places the Done button at the peek line. The sheet
 * callback then moves that button as the sheet slides, so it stays at the visible bottom edge.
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
import androidx.recyclerview.widget.LinearLayoutManager
import logging.Logger
import app.model.Facet
import app.schedule.filter.CategoryFilterAdapter
import app.schedule.filter.ChannelFilterAdapter
import app.schedule.filter.FacetFilterAdapter
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.GridSpacingDecoration
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.databinding.LayoutEventScheduleFilterDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import impression.GridExposureTracker
import java.util.concurrent.TimeUnit
import video.support.isTablet

import com.jakewharton.rxbinding.view.RxView
class EventScheduleFilterDialog : BaseHiltDialogFragment() {
    private lateinit var binding: LayoutEventScheduleFilterDialogBinding

    /**
     * Despite its name, this adapter holds channels: bindFacet fills it with facet.channels, it
     * backs channelFilterList, and Done reads channel ids from it.
     */
    var categoryAdapter = ChannelFilterAdapter()
        private set
    /**
     * Holds categories: it receives facet.categories and leagueTitle, backs the vertical
     * categoryFilterList, and Done reads selected names from it.
     */
    var channelAdapter = CategoryFilterAdapter()
        private set
    /**
     * The lambda receives the currently selected league names and sends them joined with commas to
     * trackViewModel and Logger. For example, ["A","B"] becomes "A,B".
     */
    var leagueAdapter = FacetFilterAdapter { selectedNames ->
        trackViewModel.logFilterTypeSelect("league", selectedNames.joinToString(","))
        Logger.log("Log Event Schedule Filter Item - type:league id:${selectedNames.joinToString(",")}")
    }
        private set

    /**
     * Runs the base implementation first, then hands each adapter its part of the facet together
     * with the matching earlier selection list, which may be null.
     */
    override fun bindFacet(facet: Facet, selectedChannelIds: MutableList<String>?, selectedCategoryIds: MutableList<String>?, selectedLeagueFacetNames: MutableList<String>?, leagueTitle: String?) {
        super.bindFacet(facet, selectedChannelIds, selectedCategoryIds, selectedLeagueFacetNames, leagueTitle)
        categoryAdapter.updateItems(facet.channels, selectedChannelIds)
        channelAdapter.setItems(facet.categories, selectedCategoryIds, leagueTitle)
        leagueAdapter.updateItems(facet.leagues, selectedLeagueFacetNames)
    }

    // BottomSheet
    fun configureBottomSheet(sheetDialog: BottomSheetDialog) {
        // Looks up the sheet frame by the material bottom-sheet id. If it is not found, nothing is
        // configured.
        val layout: FrameLayout? = sheetDialog.findViewById(com.karumi.dexter.R.id.design_bottom_sheet)
        if (layout == null) return
        // These Done button params are the object that onSlide and onStateChanged later modify and
        // reapply.
        sheetLayoutParams = (binding.doneButton.layoutParams as ConstraintLayout.LayoutParams)
        BottomSheetBehavior.from(layout).state = BottomSheetBehavior.STATE_COLLAPSED

        val layoutParams = layout.layoutParams
        // The height is always set to maxSheetHeight. The width is overridden only on tablets.
        layoutParams.height = maxSheetHeight
        context?.takeIf { it.isTablet() }?.let { layoutParams.width = maxSheetWidth }

        sheetHeight = layoutParams.height
        // The peek height is the sheet height divided by 1.3 and truncated. For example, 1300
        // gives 1000.
        val showHeight = (sheetHeight / 1.3).toInt()

        layout.layoutParams = layoutParams
        BottomSheetBehavior.from(layout).apply {
            skipCollapsed = false
            peekHeight = showHeight
            isHideable = true
        }

        // doneButton.height is read here, when the dialog is shown, so the button's measured
        // height is included. Example: a 120 px button plus 16 px spacing gives contentHeight 136.
        contentHeight = binding.doneButton.height + resources.getDimensionPixelSize(R.dimen.spacing_normal)
        // Puts the button's top so that its bottom meets the peek line. With showHeight 1000 and
        // contentHeight 136, topMargin is 864.
        topMargin = showHeight - contentHeight
        sheetLayoutParams?.topMargin = topMargin
        binding.doneButton.layoutParams = sheetLayoutParams

        // Gives the category list an extra end offset of twice contentHeight, for example 272 px.
        binding.categoryFilterList.addItemDecoration(
            SpacingItemDecoration(
                requireContext(),
                offsetType = SpacingItemDecoration.Companion.OffsetType.VERTICAL_END,
                itemOffsetSize = contentHeight * 2
            )
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Sheet sizing waits for the show event; see onSheetShown.
            setOnShowListener { this@EventScheduleFilterDialog.onSheetShown(it) }
            (this as BottomSheetDialog).behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // For positive offsets, moves the button linearly from topMargin at collapsed
                    // (0) to sheetHeight - contentHeight at expanded (1). With 1300, 136 and 864,
                    // an offset of 0.5 gives 300 * 0.5 + 864 = 1014. Offsets of zero or below,
                    // which happen while sliding toward hidden, keep topMargin.
                    sheetLayoutParams?.topMargin = if (slideOffset > 0) ((sheetHeight - contentHeight - topMargin) * slideOffset + topMargin).toInt() else topMargin
                    binding.doneButton.layoutParams = sheetLayoutParams
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        sheetLayoutParams?.apply {
                            // Inside apply, the unqualified topMargin is the layout param and the
                            // qualified ones are the dialog's field. They cancel out, leaving
                            // sheetHeight - contentHeight (for example 1164), the same position as
                            // slide offset 1.
                            topMargin = sheetHeight - contentHeight - this@EventScheduleFilterDialog.topMargin + this@EventScheduleFilterDialog.topMargin
                            binding.doneButton.layoutParams = this
                        }
                    }
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every later use of binding, including the sheet callbacks, depends on this assignment
        // having run.
        binding = LayoutEventScheduleFilterDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 리스너
        RxView.clicks(binding.closeBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    scrollTracker?.reportVisibility(forced = true, isViewDetachFromWindow = true)
                    dismiss() }
        RxView.clicks(binding.doneButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // takeIf turns an empty selection into null, so the listener gets null for
                    // each group with nothing chosen.
                    val filterChannels = categoryAdapter.getSelectedChannelIds().takeIf { it.isNotEmpty() }
                    val filterCategories = channelAdapter.getSelectedNames().takeIf { it.isNotEmpty() }
                    val leagueFacetNames = leagueAdapter.getSelectedFacetNames().takeIf { it.isNotEmpty() }

                    // Runs before the forced exposure report and dismiss.
                    listener?.onFilterSelected(filterChannels, filterCategories, leagueFacetNames)
                    scrollTracker?.reportVisibility(forced = true, isViewDetachFromWindow = true)
                    dismiss()
                }

        // 리스트뷰
        binding.channelFilterList.apply {
            // Uses 4 columns on a tablet and 3 otherwise. The decoration reads the span count back
            // from the manager, and falls back to 0 only if the manager is not a
            // GridLayoutManager.
            GridLayoutManager(context, if (view.context.isTablet()) 4 else 3, GridLayoutManager.VERTICAL, false).apply {
                layoutManager = this
            }
            adapter = categoryAdapter
            addItemDecoration(
                GridSpacingDecoration(spanCount = (layoutManager as? GridLayoutManager)?.spanCount ?: 0, verticalGap = resources.getDimensionPixelSize(R.dimen.spacing_tiny), includeEdge = false)
            )
        }
        binding.categoryFilterList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = channelAdapter
        }
        binding.leagueFilterList.apply {
            val manager = GridLayoutManager(context, if (view.context.isTablet()) 4 else 3, GridLayoutManager.VERTICAL, false).apply {
                layoutManager = this
            }
            adapter = leagueAdapter
            addItemDecoration(
                GridSpacingDecoration(spanCount = (layoutManager as? GridLayoutManager)?.spanCount ?: 0, verticalGap = resources.getDimensionPixelSize(R.dimen.spacing_tiny), includeEdge = false)
            )
            // Only the league grid is tracked. The tracker is kept in scrollTracker so that close,
            // Done and refreshScrollState can reach it.
            GridExposureTracker(manager, leagueAdapter, null, this@EventScheduleFilterDialog).also {
                addOnScrollListener(it)
                scrollTracker = it
            }
        }

        // UI
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes itself so that it runs only after the first layout. It then scrolls the
                // content to the top and expands the sheet, or stops if the sheet frame is
                // missing.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                binding.nestedScrollView.scrollTo(0, 0)
                BottomSheetBehavior.from((dialog as BottomSheetDialog).findViewById<FrameLayout>(com.karumi.dexter.R.id.design_bottom_sheet) ?: return).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }.also { layoutListener = it })

        this@EventScheduleFilterDialog.rootView = view

        // 데이터
        facet?.apply {
            // Each group is hidden when its list is empty. If facet is null, the groups keep their
            // layout visibility.
            binding.channelFilterGroup.visibility = if (channels.isNotEmpty()) View.VISIBLE else View.GONE
            binding.categoryFilterGroup.visibility = if (categories.isNotEmpty()) View.VISIBLE else View.GONE
            binding.leagueFilterGroup.visibility = if (leagues.isNotEmpty()) View.VISIBLE else View.GONE
            // dividerView4's visibility is only read here, never changed
            binding.dividerView4.visibility
            categories.isEmpty()
        }

        // Records when the view was created.
        openTimeMillis = System.currentTimeMillis()

        // After a 500 ms delay on the main thread, asks the tracker to re-check which league items
        // are visible.
        Handler(Looper.getMainLooper()).postDelayed({
            refreshScrollState()
        }, 500L)
    }

    private fun EventScheduleFilterDialog.onSheetShown(
        dialog: DialogInterface
    ) {
        // The DialogInterface here is the BottomSheetDialog created in onCreateDialog, which is
        // why the cast holds.
        configureBottomSheet(dialog as BottomSheetDialog)
    }

    private fun refreshScrollState() {
        scrollTracker?.onVisibilityChanged()
    }

    override fun onVisibilityFlush() {
        // Halts any scroll or fling that is in progress on the league grid.
        binding.leagueFilterList.stopScroll()
    }
}
