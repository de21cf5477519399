/*
 * Shows one horizontal, scrollable feed row as an Epoxy Carousel. The init block clears item
 * spacing, turns off nested scrolling and sets a spring edge effect. The layout manager blocks
 * horizontal scrolling while blurCovered is true, and the row has no snap helper. bindDecorations
 * rebuilds the spacing: it clears earlier decorations, adds optional top and left spacing from
 * dimen resources, then adds a begin/end offset unless disableHorizontalOffset is set. Assigning
 * scrollListener hands the exposure tracker this view and its layout manager. Setting
 * exclusiveCollection to true writes a bottom margin into the view's ConstraintLayout params.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DiscoverActionHandler
import app.lifecycle.FeedRowExposureTracker
import app.lifecycle.ScrollingStateListener
import app.model.FeedSection
import com.airbnb.epoxy.Carousel
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.features.discover.epoxy.SpringEdgeEffectFactory
import app.util.getDimenPixelSize

class FeedCarouselView(context: Context) : Carousel(context),
    ScrollingStateListener {
    var feedCallback: DiscoverActionHandler? = null
    var contentFeedRow: FeedSection? = null
    var scrollListener: FeedRowExposureTracker? = null
        set(listener) {
            // The old tracker is detached first, so reassigning never leaves two trackers
            // listening. The cast works because createLayoutManager always returns a
            // LinearLayoutManager.
            field?.let { removeOnScrollListener(it) }
            listener?.let {
                it.setScrollListener(this)
                it.setLayoutManager(layoutManager as LinearLayoutManager)
                addOnScrollListener(it)
            }
            field = listener
        }

    // disableHorizontalOffset - 가로 Offset 무시 유무. false: custom offset 적용, true: custom offset 미적용
    var disableHorizontalOffset :Boolean = false
    private fun updateDecorations() {
        // The three decorations bindDecorations may add are removed from the highest index down,
        // because removing 0 first would shift the others down and leave them attached.
        if (itemDecorationCount > 2) {
            removeItemDecorationAt(2)
        }

        if (itemDecorationCount > 1) {
            removeItemDecorationAt(1)
        }

        if (itemDecorationCount > 0) {
            removeItemDecorationAt(0)
        }

        // Top spacing is added before left spacing, so the index each one gets depends on which
        // resource ids are non-null.
        extraTopMarginResId?.let { topMarginRes ->
            addItemDecoration(
                SpacingItemDecoration(
                    context,
                    topMarginRes,
                    SpacingItemDecoration.Companion.OffsetType.EACH_TOP
                )
            )
        }

        extraLeftMarginResId?.let { leftMarginRes ->
            addItemDecoration(
                SpacingItemDecoration(
                    context,
                    leftMarginRes,
                    SpacingItemDecoration.Companion.OffsetType.HORIZONTAL_BEGIN
                )
            )
        }
    }

    fun bindDecorations() {
        updateDecorations()

        if (!disableHorizontalOffset) {
            // The begin/end offset is spacing_normal minus spacing_super_tiny. For example, 16px
            // and 2px give a 14px offset.
            val spacing = context.resources.getDimensionPixelSize(R.dimen.spacing_super_tiny)
            val horizontalSpacing =
                context.resources.getDimensionPixelSize(R.dimen.spacing_normal) - spacing

            // 좌우 regular 마진값
            addItemDecoration(
                SpacingItemDecoration(
                    context,
                    offsetType = SpacingItemDecoration.Companion.OffsetType.HORIZONTAL_BEGIN_END,
                    itemOffsetSize = horizontalSpacing
                )
            )
        }
    }

    @DimenRes
    var extraTopMarginResId: Int? = null
    @DimenRes
    var extraLeftMarginResId: Int? = null

    /**
     * Variable - Exclusive Collection, FeedCarouselView 는 Exclusive Collection 에서도 사용됨. 이 때 하단 여백(spacing_s) 값 추가됨.
     */
    var exclusiveCollection: Boolean? = null
        set(value) {
            field = value
            value?.let { isExclusiveCollection ->
                if (isExclusiveCollection) {
                    // The cast needs the parent to supply ConstraintLayout params. Setting false
                    // or null does not reset the margin, so an earlier bottom margin stays in
                    // place.
                    val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.bottomMargin =
                        this.getDimenPixelSize(R.dimen.spacing_s)
                    setLayoutParams(layoutParams)
                }
            }
        }

    // Blur 커버 표현 여부, true 이면 가로 스크롤 비활성화
    var blurCovered: Boolean = false

    init {
        // Epoxy 리사이클러뷰의 초기 값을 셋해줌
        Carousel.setDefaultItemSpacingDp(0)
        this.setItemSpacingDp(0)
        this.setNestedScrollingEnabled(false)
        this.setEdgeEffectFactory(SpringEdgeEffectFactory())
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return object : LinearLayoutManager(context, HORIZONTAL, false) {
            /**
             * The flag is read on each scroll check, so changing blurCovered takes effect without
             * recreating the layout manager.
             */
            override fun canScrollHorizontally() = !blurCovered
        }
    }

    /**
     * With no snap helper factory the carousel scrolls freely and does not settle on an item.
     */
    override fun getSnapHelperFactory(): Carousel.SnapHelperFactory? {
        return null
    }
}
