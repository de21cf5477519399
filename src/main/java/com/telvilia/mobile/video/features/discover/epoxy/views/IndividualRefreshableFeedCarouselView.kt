/*
 * A horizontal Epoxy carousel that shows models from a Flow and collapses its parent row while the
 * latest list is empty, restoring it when items arrive. Callers set modelsFlow and the margin
 * properties, then call bindModelsFlow, which rebuilds the item decorations and starts collecting
 * on a main-thread coroutine. Detaching cancels that job, and reattaching restarts it only if it
 * was cancelled. Setting scrollListener hooks the exposure tracker to this view's scroll events
 * and layout manager, and the layout manager reads isBlurCovered to lock horizontal scrolling.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DiscoverActionHandler
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration.Companion.OffsetType.EACH_TOP
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration.Companion.OffsetType.HORIZONTAL_BEGIN
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration.Companion.OffsetType.HORIZONTAL_BEGIN_END
import com.telvilia.mobile.video.features.discover.epoxy.SpringEdgeEffectFactory
import app.util.getDimenPixelSize
import app.util.getDimensionPixelSizeCompat
import app.util.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import app.model.FeedSection
import app.lifecycle.FeedRowExposureTracker
import app.lifecycle.ScrollingStateListener
import app.util.hide

class IndividualRefreshableFeedCarouselView : Carousel, ScrollingStateListener {
    constructor(context: Context) : super(context)

    var feedCallback: DiscoverActionHandler? = null
    var contentFeedRow: FeedSection? = null
    var scrollListener: FeedRowExposureTracker? = null
        set(value) {
            // Detach the previous tracker first, or a replaced tracker would go on receiving
            // scroll events alongside the new one.
            field?.let { removeOnScrollListener(it) }
            if (value != null) {
                value.setScrollListener(this)
                // The cast holds because createLayoutManager below returns a LinearLayoutManager
                // subclass.
                value.setLayoutManager(layoutManager as LinearLayoutManager)
                addOnScrollListener(value)
            }
            field = value
        }
    var disableHorizontalOffset: Boolean = false
    @DimenRes
    var extraTopMarginResId: Int? = null
    @DimenRes
    var extraLeftMarginResId: Int? = null
    var exclusiveCollection: Boolean? = null
        set(existsExclusiveCollection) {
            field = existsExclusiveCollection
            // Only true changes the margin, so setting false or null later leaves any margin
            // already applied; the cast requires the view to sit in a ConstraintLayout with layout
            // params already assigned.
            if (existsExclusiveCollection == true) {
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = getDimenPixelSize(R.dimen.spacing_s)
                setLayoutParams(layoutParams)
            }
        }
    var isBlurCovered: Boolean = false
    private var updateJob: Job? = null
    var modelsFlow: Flow<List<EpoxyModel<*>>> = flowOf()
    private val scope by lazy {
        CoroutineScope(Dispatchers.Main)
    }

    init {
        // This is called on the Carousel class rather than this instance, so it changes the
        // default spacing beyond this view.
        Carousel.setDefaultItemSpacingDp(0)
        setItemSpacingDp(0)
        setNestedScrollingEnabled(false)
        edgeEffectFactory = SpringEdgeEffectFactory()
    }

    private fun applyMarginDecorations() {
        // The three decorations bindModelsFlow may add are removed from index 2 down, so no
        // removal shifts the index of one still to be removed.
        if (itemDecorationCount > 2) removeItemDecorationAt(2)
        if (itemDecorationCount > 1) removeItemDecorationAt(1)
        if (itemDecorationCount > 0) removeItemDecorationAt(0)
        // Each margin decoration is added only when its resource id is set.
        extraTopMarginResId?.let {
            addItemDecoration(
                SpacingItemDecoration(context, it, EACH_TOP)
            )
        }
        extraLeftMarginResId?.let {
            addItemDecoration(
                SpacingItemDecoration(context, it, HORIZONTAL_BEGIN)
            )
        }
    }

    fun bindModelsFlow() {
        // Cancel any running collection so a rebind never leaves two collectors calling setModels.
        updateJob?.cancel()
        applyMarginDecorations()
        if (!disableHorizontalOffset) {
            val offset = context.resources.getDimensionPixelSize(R.dimen.spacing_super_tiny)
            // The begin/end gap is spacing_normal minus spacing_super_tiny; for example, 16px and
            // 2px would give a 14px gap.
            val gap = context.resources.getDimensionPixelSize(R.dimen.spacing_normal) - offset
            addItemDecoration(SpacingItemDecoration(context, offsetType = HORIZONTAL_BEGIN_END, itemOffsetSize = gap))
        }
        // Collect the models and collapse the parent row while there are none
        collectModels()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A null job means bindModelsFlow has not run yet, and a job still active or finished
        // normally is left alone, so attaching never starts a second collector.
        if (updateJob?.isCancelled == true) collectModels()
    }

    override fun onDetachedFromWindow() {
        // Cancel before the superclass detaches so no models are set on a detached view.
        updateJob?.cancel()
        super.onDetachedFromWindow()
    }

    private fun collectModels() {
        updateJob = scope.launch(Dispatchers.Main) {
            // collectLatest drops work for an older list when a newer one is emitted.
            modelsFlow.collectLatest {
                // Expects the carousel to be attached inside a row whose layout params are
                // RecyclerView.LayoutParams.
                val parent = parent as View
                if (it.isEmpty()) {
                    (parent.layoutParams as RecyclerView.LayoutParams).apply {
                        // Height and bottom margin both go to zero so the empty row takes no space
                        // in the outer list before it is hidden.
                        height = 0
                    }.also {
                        parent.layoutParams = it
                    }
                    (parent.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin = 0
                    }.also {
                        parent.layoutParams = it
                    }
                    parent.hide()
                } else {
                    (parent.layoutParams as RecyclerView.LayoutParams).apply {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }.also {
                        parent.layoutParams = it
                    }
                    (parent.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin = parent.context.getDimensionPixelSizeCompat(R.dimen.spacing)
                    }.also {
                        parent.layoutParams = it
                    }
                    parent.show()
                }
                // Runs in both branches, so an empty list also clears any models already shown.
                setModels(it)
            }
        }
    }

    /**
     * Returning null turns snapping off, so the row scrolls freely.
     */
    override fun getSnapHelperFactory(): Carousel.SnapHelperFactory? = null

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                // Read on every scroll check, so toggling isBlurCovered takes effect without
                // rebuilding the layout manager.
                return !isBlurCovered
            }
        }
    }
}
