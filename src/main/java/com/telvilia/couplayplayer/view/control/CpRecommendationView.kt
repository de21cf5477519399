/*
 * Shows a bottom panel of next-episode items in a RecyclerView. On show it slides the panel up
 * from below and fades in its two dividers; on hide it reverses both and then sets the panel gone.
 * bind must run before show, because bind hands the list to the adapter and show returns at once
 * while the adapter's list is empty. bind also stores the close, click and visible-ids callbacks.
 * Item clicks, background taps, the touch detector and the scroll listener call these callbacks
 * later. Scrolling reports the ids of the items on screen as one comma-joined string.
 */
package com.telvilia.couplayplayer.view.control

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content2.NextEpisodeContent
import com.telvilia.couplayplayer.databinding.LayoutCpplayerRecommendationBinding
import com.telvilia.couplayplayer.view.gone
import com.telvilia.couplayplayer.view.visible
import logging.Logger

class CpRecommendationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutCpplayerRecommendationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set by bind and may be null. When it is null, scrolling still builds the visible-ids string
     * but reports it nowhere.
     */
    private var onIdsChangedListener: ((String) -> Unit)? = null
    private var onItemClickListener: ((position: Int, episodeId: NextEpisodeContent) -> Unit)? = null

    /**
     * Logs each item click and forwards it. Clicks that come before bind reach no listener,
     * because onItemClickListener is still null.
     */
    private val adapter = RecommendationAdapter { position, episodeId ->
        Logger.log("CpRecommendationAdapter episodeId: $episodeId, position: $position")
        onItemClickListener?.invoke(position, episodeId)
    }

    private var onCloseLayout: (() -> Unit)? = null

    /**
     * Both dividers fade out over 200 ms, but only the second divider's end action starts the
     * slide-down, so the panel moves only after that fade ends.
     */
    fun hide() {
        binding.secondDivider.animate()
            .alpha(0f)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(200)
            .withEndAction { hideWithAnimation() }
            .start()

        binding.firstDivider.animate().alpha(0f).setInterpolator(AccelerateInterpolator()).setDuration(200).start()
    }

    fun show() {
        // An empty list shows nothing, so calling show before bind, or after binding an empty
        // list, leaves the view as it was.
        if (adapter.currentList.size == 0) return
        visible()
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Waits until the root has a real size, because the starting offset is its
                    // height. The listener stays registered through any layout pass in which
                    // either size is still zero.
                    if (binding.root.measuredWidth > 0 && binding.root.measuredHeight > 0) {
                        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        binding.root.let { container ->
                            val height = container.height.toFloat()
                            Logger.log("CpRecommendationView height: $height show")
                            // Puts the container one container height lower when its top is zero,
                            // so translating back to 0 slides it up into place. The dividers are
                            // hidden first and fade in over 1000 ms only after the 300 ms slide
                            // ends.
                            container.y = height
                            binding.secondDivider.alpha = 0F
                            binding.firstDivider.alpha = 0F
                            container.animate()
                                .translationY(0f)
                                .setDuration(300)
                                .withEndAction {
                                    binding.secondDivider.animate()
                                        .alpha(1F)
                                        .setInterpolator(DecelerateInterpolator())
                                        .setDuration(1000)
                                        .start()
                                    binding.firstDivider.animate()
                                        .alpha(1f)
                                        .setInterpolator(DecelerateInterpolator())
                                        .setDuration(1000)
                                        .start()
                                }
                                .start()
                        }
                    }
                }
            }
        )
    }

    /**
     * These no-op callbacks are handed to the touch detector, so of the callbacks passed there
     * only the trailing lambda does anything.
     */
    private object EmptyEventListener : Function1<PinchZoomListener.ZoomEvent, Unit> {
        override fun invoke(itemRatingEvent: PinchZoomListener.ZoomEvent) {
        }
    }

    private object EmptyAction : Function0<Unit> {
        override fun invoke() {
        }
    }

    private object EmptyCallback : Function1<com.telvilia.couplayplayer.view.control.TextAlignment, Unit> {
        override fun invoke(textAlignment: com.telvilia.couplayplayer.view.control.TextAlignment) {
        }
    }

    private object EmptyDismissAction : Function0<Unit> {
        override fun invoke() {
        }
    }

    /**
     * The trailing lambda closes the layout through the callback stored by bind; before bind it
     * does nothing.
     */
    private val touchListener: ClickPinchzoomSwipeDetector = ClickPinchzoomSwipeDetector(
        context,
        EmptyEventListener,
        EmptyAction,
        EmptyCallback,
        EmptyDismissAction
    ) {
        onCloseLayout?.invoke()
    }

    fun bind(
        nextEpisodeContents: List<NextEpisodeContent>,
        onCloseLayout: () -> Unit,
        onClick: (position: Int, nextEpisodeContent: NextEpisodeContent) -> Unit,
        onVisibleEpisodeIds: ((String) -> Unit)?
    ) {
        this.onCloseLayout = onCloseLayout
        onItemClickListener = onClick
        onIdsChangedListener = onVisibleEpisodeIds

        // With the item animator removed, RecyclerView runs no add, remove or change animations
        // when the list is replaced.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        adapter.submitList(null)
        adapter.submitList(nextEpisodeContents)
        binding.frameContainer.setOnClickListener {
            onCloseLayout()
        }
        binding.secondDivider.setOnClickListener {
            onCloseLayout()
        }
        // Clearing the listeners first keeps repeated bind calls from stacking scroll listeners
        // that would each report the visible ids.
        binding.recyclerView.clearOnScrollListeners()
        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    reportVisibleEpisodeIds()
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                }
            }
        )
        binding.root.setOnTouchListener(touchListener)
    }

    private fun onHideFinished() {
        gone()
    }

    private fun reportVisibleEpisodeIds() {
        // Returns without reporting when the layout manager is not a LinearLayoutManager or when
        // no item is visible, as with an empty list.
        val lm = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return
        // The last visible position is included.
        val ids = (first..last).map { adapter.currentList[it].id }.joinToString(",")
        // For example, first 2 and last 5 give the ids of items 2, 3, 4 and 5 as one comma-separated
        // string.
        onIdsChangedListener?.invoke(ids)
    }

    private fun hideWithAnimation() {
        // Slides the root down by this view's own height over 300 ms, and only after that sets the
        // view gone.
        binding.root.animate()
            .translationY(height.toFloat())
            .setDuration(300)
            .withEndAction { onHideFinished() }
            .start()
    }
}
