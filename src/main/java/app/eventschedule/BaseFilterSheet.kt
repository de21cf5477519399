/*
 * Base bottom sheet for filter pickers that sizes the sheet from the display, records page views
 * and forwards impressions to an activity-scoped TrackViewModel. A subclass supplies the layout
 * and selection UI, receives the facet through bindFacet and reports the chosen filters through
 * listener.onFilterSelected. Attaching logs an "entry" page view and dismissing logs an "exit"
 * page view, whose duration is measured from openTimeMillis, so a subclass must set that field
 * when its view appears. The geometry fields (sheetHeight, contentHeight, topMargin,
 * sheetLayoutParams) are left for subclasses to fill and to share between their sizing code and
 * their drag callbacks.
 */
package app.eventschedule

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import app.content3.PageName
import app.expose.ExposureListener
import app.expose.ExposureSource
import app.expose.ImpressionData
import app.model.Facet
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import impression.GridExposureTracker
import logging.Logger
import video.support.getDisplayHeightPixels
import video.support.getDisplayWidthPixels

abstract class BaseFilterSheet : BottomSheetDialogFragment(), ExposureListener {

    abstract class SheetListener {
        abstract fun onFilterSelected(league_ids: List<String>?, team_ids: List<String>?, facet_name: List<String>?)
        fun onSheetAttached() {

        }
        fun onSheetDetached() {

        }
    }

    var listener: SheetListener? = null
    private var attached = false
    var rootView : View? = null
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var sheetLayoutParams: ConstraintLayout.LayoutParams? = null
    var topMargin = 0
    var contentHeight = 0
    var sheetHeight = 0

    var facet: Facet? = null
        private set

    var openTimeMillis = 0L

    override fun onVisibilityFlush() {
        // no-op by default
    }
    var scrollTracker: GridExposureTracker? = null
    private val pageType = PageName.EVENT_SCHEDULE_FILTER
    /**
     * Scoped to the activity's ViewModelStore, so it is shared with the activity and its other
     * fragments, and it can only be resolved while attached to an activity.
     */
    val trackViewModel: TrackViewModel by createViewModelLazy(
        TrackViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * 90% of the display height, multiplied before dividing, so a 2400 px display gives 2160; it
     * is 0 when there is no context.
     */
    val maxSheetHeight: Int
        get() = (context?.let { it.getDisplayHeightPixels() } ?: 0) * 90 / 100

    /**
     * Half of the display width, so a 1600 px display gives 800; it is 0 when there is no context.
     */
    val maxSheetWidth: Int
        get() = (context?.let { it.getDisplayWidthPixels() } ?: 0) * 50 / 100

    override fun reportImpressions(impressedData: List<ImpressionData>, scrollAmount: Int, source: ExposureSource) {
        Logger.log("Impress")
        // Skips logging when the fragment is not added or is detached, because trackViewModel
        // needs the activity. Ids are joined with the default ", " separator.
        if (!isAdded || isDetached) return
        Logger.log("Log Impress")
        trackViewModel.logTitlesImpression(impressedData.joinToString { it.impressedTitleId })
    }

    fun trackPageView(pvAction: String) {
        // Only "exit" carries a duration: whole seconds since openTimeMillis, truncated, so 12,500
        // ms gives 12. Any other action sends 0.
        val duration = if (pvAction == "exit") {
            val closeTimeMillis = System.currentTimeMillis()
            (closeTimeMillis - openTimeMillis) / 1000
        } else {
            0L
        }

        Logger.log("Page View Duration: $duration s")
        trackViewModel.logPageView(
            pageType.pageName,
            domain = "discover",
            position = duration,
            pvAction = pvAction
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener?.onSheetAttached()
        attached = true

        trackPageView("entry")
    }

    override fun onDetach() {
        super.onDetach()
        listener?.onSheetDetached()
        attached = false
    }

    override fun getTheme() = R.style.AppBottomSheetDialogTheme

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        trackPageView("exit")
    }

    override fun onDestroyView() {
        // Removes the global layout listener in case it never fired, so that it does not outlive
        // the view; this runs before super tears the view down.
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    /**
     * The base keeps only the facet. The selection lists and leagueTitle are left to overrides.
     */
    open fun bindFacet(facet: Facet, selectedChannelIds: MutableList<String>?, selectedCategoryIds: MutableList<String>?, selectedLeagueFacetNames: MutableList<String>?, leagueTitle: String?) {
        this.facet = facet
    }
}
