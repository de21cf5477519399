/*
 * Runs a horizontal, snapping hero carousel that wraps Epoxy controller adapters in a
 * LoopingAdapter and first scrolls to initialFocusIndex plus a large offset. When
 * isNewHeroExperience is set, it shrinks items vertically by their distance from the center. Each
 * snap maps the adapter position back to a content index and, after an optional 400 ms delay,
 * notifies the snapped view through CarouselPageListener and FeedDataListener. When a hero's
 * playback ends, a 2 s job advances to the next item unless scrolling has set heroPaused. Detach,
 * resume and reset cancel pending jobs and end the active hero view.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.lifecycle.CarouselPageListener
import app.lifecycle.ExposureLifecycleObserver
import app.lifecycle.FeedRowExposureTracker
import app.lifecycle.HeroIndexAware
import app.lifecycle.FeedDataListener
import app.lifecycle.ScrollingStateListener
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.deeplink.DiscoverActionHandler
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import app.model.ContentV2
import app.brinofen.LoopingAdapter
import app.util.getFirstCompletelyVisiblePosition
import app.util.isValidPosition

class SpotLightCarouselSnappingPlayerView(context: Context) : Carousel(context), ScrollingStateListener, CoroutineScope,
  ExposureLifecycleObserver, HeroIndexAware {

  /**
   * Main.immediate runs launched jobs on the UI thread, skipping re-dispatch when already there,
   * and the SupervisorJob keeps one failed job from cancelling the others.
   */
  override val coroutineContext: CoroutineContext = Dispatchers.Main.immediate + (SupervisorJob(null))

  var contentList = emptyList<ContentV2>()
  var feedCallback: DiscoverActionHandler? = null

  private var heroPlaybackJob: Job? = null
  private var scrollSnapJob: Job? = null

  var isNewHeroExperience: Boolean = false

    /**
     * Starts true and stays true until attached; while it is true, findSnapView returns the snap
     * view without firing selection callbacks.
     */
    private var detached = true

  private var heroAdapter: LoopingAdapter? = null

  /**
   * Negative values are clamped, so -3 becomes 0.
   */
  var initialFocusIndex = 0
    set(value) {
      field = if (value < 0) 0 else value
    }

  lateinit var feedType: CharSequence
  lateinit var pageSource: CharSequence

  private var heroPaused = false
  /**
   * The view last given onPageSelected; every path that clears it calls onLoadComplete on it
   * first.
   */
  private var activeHeroView: CarouselPageListener? = null

  var scrollListener: FeedRowExposureTracker? = null
    set(value) {
      // The listener is only registered here; it is added to the view on attach and removed on
      // detach. The cast assumes a LinearLayoutManager, as createLayoutManager builds.
      if (value != null) {
        value.setScrollListener(this)
        value.setLayoutManager(layoutManager as LinearLayoutManager)
      }
      field = value
    }

  /**
   * Targets initialFocusIndex inside the looping range, so with 5 real items and index 2 the
   * target is 2 + 5 * 1000 = 5002. It is posted rather than run directly because it is called from
   * the layout manager's attach.
   */
  private fun postScrollToHero() {
    if (isValidPosition(initialFocusIndex) && adapter is LoopingAdapter) {
      val position = initialFocusIndex + getOffsetIndex()
      post { scrollToHeroPosition(position) }
    }
  }

  /**
   * Jumps to the item right before [position], then smooth-scrolls to [position] after a short delay.
   */
  private fun scrollToHeroPosition(position: Int) {
    // To reach 5002 this jumps to 5001, so the smooth scroll only animates across one item.
    scrollToPosition(position - 1)
    postDelayed({ scrollToPositionSmooth(position) }, 200)
  }

  private fun scrollToPositionSmooth(position: Int) {
    smoothScrollToPosition(position)
  }

  private fun invokeHeroIndexChanged(position: Int, findView: View) {
    cancelPendingJobs()
    // A job left over after cancelling means the previous selection already finished
    val delayMillis = if (scrollSnapJob == null) 0L else 400L

    // The first selection, or one that replaced a still-running job, fires with no delay.
    scrollSnapJob = launch {
      delay(delayMillis)
      // Only CarouselPageListener views become activeHeroView; FeedDataListener views are also
      // told the feed changed and receive this carousel.
      if (findView is CarouselPageListener) {
        findView.onPageSelected(position)
        activeHeroView = findView
      }
      (findView as? FeedDataListener)?.onFeedChanged(this@SpotLightCarouselSnappingPlayerView)
    }
  }

  override fun onResumed() {
    cancelPendingJobs()
    // Ends the current hero and drops pending selection and auto-advance jobs, and nothing is
    // selected again until the next snap.
    activeHeroView?.onLoadComplete()
    activeHeroView = null
  }

  override fun onHeroPlaybackEnd() {
    // The position is captured now, so the advance goes to the item after the one visible when
    // playback ended, even if the list moved during the wait; a negative value means no item is
    // fully visible, so there is no advance.
    val firstCompletelyVisiblePosition = getFirstCompletelyVisiblePosition()
    if (firstCompletelyVisiblePosition >= 0) {
      heroPlaybackJob = launch {
        delay(2000L)
        // Checked after the 2 s wait, so a scroll started meanwhile blocks the advance.
        // heroAdapter is null unless an EpoxyControllerAdapter was set.
        if (!heroPaused && heroAdapter != null) {
          // A speed of 800 gives 800 / 5000 = 0.16 ms per pixel in smoothScrollTo.
          smoothScrollTo(this@SpotLightCarouselSnappingPlayerView, firstCompletelyVisiblePosition + 1, 800f)
        }
      }
    }
  }

  override fun onReset() {
    cancelPendingJobs()
    activeHeroView?.onLoadComplete()
    activeHeroView = null
    launch {
      delay(200L)
      // A fresh snap helper's findSnapView reruns the snap logic after 200 ms, so while attached
      // the centered item is selected again through invokeHeroIndexChanged; the returned view is
      // unused.
      getSnapHelperFactory().buildSnapHelper(context).findSnapView(layoutManager)
    }
  }

  override fun init() {
    super.init()
    setItemSpacingDp(8)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The tracker's listener is only attached while the view is in the window, and detach removes
    // it again.
    scrollListener?.let(::addOnScrollListener)
    detached = false
  }

  override fun onDetachedFromWindow() {
    // Set before the cleanup so that findSnapView ignores any snap from here on.
    detached = true
    scrollListener?.let(::removeOnScrollListener)
    cancelPendingJobs()
    activeHeroView?.onLoadComplete()
    activeHeroView = null
    super.onDetachedFromWindow()
  }

  override fun setAdapter(adapter: Adapter<*>?) {
    // Only EpoxyControllerAdapters are wrapped and kept as heroAdapter, which getContentIndex and
    // auto-advance rely on.
    if (adapter is EpoxyControllerAdapter) {
      heroAdapter = LoopingAdapter(adapter)
      super.setAdapter(heroAdapter)
    } else {
      super.setAdapter(adapter)
    }
  }

  private fun getOffsetIndex(): Int {
    // Real item count times 1000, so 4 items give an offset of 4000.
    return getContentCount(adapter) * 1000
  }

  private fun getContentCount(adapter: Adapter<*>?): Int {
    return when (adapter) {
      is LoopingAdapter -> adapter.getRealItemCount()
      null -> 0
      else -> adapter.itemCount
    }
  }

  private fun getContentIndex(position: Int): Int {
    // Returns NO_POSITION (-1) when no hero adapter is set, and findSnapView logs that case as a
    // non-fatal error.
    return heroAdapter?.getRealPosition(position) ?: RecyclerView.NO_POSITION
  }

  override fun onScrollingChanged(isScrolling: Boolean) {
    // Fed by the scroll tracker, which received this carousel as its listener in the
    // scrollListener setter.
    heroPaused = isScrolling
  }

  override fun createLayoutManager(): LayoutManager {
    return object : LinearLayoutManager(this.context, HORIZONTAL, false) {
      private val minScreenRatio = 0.95F
      private val heightSizeRatio = 1.0F
      private val screenCenterRatio = 2.0F

      override fun onAttachedToWindow(view: RecyclerView) {
        // Triggers the initial jump to the hero once the layout manager is attached.
        postScrollToHero()
        super.onAttachedToWindow(view)
      }

      override fun scrollHorizontallyBy(dx: Int, recycler: Recycler, state: State): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        if (orientation == HORIZONTAL && isNewHeroExperience) {
          val viewCenterX = width / 2F
          val viewSpan = heightSizeRatio * viewCenterX

          for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child != null) {
              // vSpan is the distance from the child's center to the view's center, capped at half
              // the width.
              val vSpan = min(viewSpan, abs(viewCenterX - (getDecoratedRight(child) + getDecoratedLeft(child)) / screenCenterRatio))
              // scaleY falls linearly from 1 at the center to 0.95 at the cap, so a child halfway
              // out gets 1 + 0.5 * -0.05 = 0.975.
              child.scaleY = 1 + (vSpan / viewSpan) * (minScreenRatio - heightSizeRatio)
            }
          }
        }
        return scrolled
      }
    }
  }

  public override fun shouldShareViewPoolAcrossContext(): Boolean {
    // Each carousel keeps its own view pool instead of sharing one across the context.
    return false
  }

  override fun getSnapHelperFactory(): Carousel.SnapHelperFactory {
    return object : Carousel.SnapHelperFactory() {
      override fun buildSnapHelper(context: Context): SnapHelper {
        return object : PagerSnapHelper() {
          override fun findSnapView(layoutManager: LayoutManager): View? {
            val findSnapView = super.findSnapView(layoutManager)
            // While detached, the snap view is returned with no selection, hero release or
            // logging.
            if (detached) {
              return findSnapView
            }
            if (findSnapView != null) {
              // Listeners receive the content index rather than the looping adapter position.
              val position = getContentIndex(layoutManager.getPosition(findSnapView))
              // The previous hero is ended on every non-null snap, even when the same view snaps
              // again.
              activeHeroView?.onLoadComplete()
              activeHeroView = null
              if (position >= 0) {
                invokeHeroIndexChanged(position, findSnapView)
              } else {
                FirebaseCrashlytics.getInstance()
                  .recordException(Throwable("Non fatal Exception : findSnapView, position < 0 [position]$position"))
              }
            } else {
              FirebaseCrashlytics.getInstance()
                .recordException(Throwable("Non fatal Exception : findSnapView, view is null"))
            }
            return findSnapView
          }
        }
      }
    }
  }

  // Only jobs that are still running are cancelled and cleared
  private fun cancelPendingJobs() {
    // Completed jobs are left in place, and invokeHeroIndexChanged reads a non-null scrollSnapJob
    // to choose its 400 ms delay.
    if (scrollSnapJob?.isActive == true) {
      scrollSnapJob?.cancel()
      scrollSnapJob = null
    }
    if (heroPlaybackJob?.isActive == true) {
      heroPlaybackJob?.cancel()
      heroPlaybackJob = null
    }
  }

  private fun smoothScrollTo(recyclerView: RecyclerView, position: Int, speed: Float) {
    val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
      override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Returns milliseconds per pixel, independent of screen density, so larger speed values
        // scroll slower; 800 gives 0.16 ms per pixel, so 1000 px take about 160 ms.
        return speed / 5000F
      }
    }
    smoothScroller.targetPosition = position
    recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
  }

  companion object
}
