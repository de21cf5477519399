/*
 * Runs an onboarding screen that shows a paged grid of feed items the user picks from, with a
 * header that counts the picks. In onCreate it loads the count animations, registers for refresh
 * results and observes the activity-scoped OnboardingViewModel. Those observers feed the adapter
 * and switch between the loading, list and error views. onViewCreated then builds the app bar, the
 * header switcher, the grid and the refresh button. Each item click changes the selection in the
 * view model, redraws the header, updates the activity and logs an analytics event; the animations
 * must be loaded before setupHeaderSwitcher reads them.
 */
package app.genrelist

import app.genre.ContentPagedAdapter
import app.analytics7.AnalyticsEvent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentOnboardingFeedV2Binding
import com.telvilia.mobile.video.features.onboarding.v2.OnboardingState
import com.telvilia.mobile.video.features.onboarding.v2.OnboardingV2Activity
import com.telvilia.mobile.video.features.onboarding.v2.OnboardingViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.appbar.AppBarLayout
import feed.onboarding.FeedItemListener
import feed.onboarding.FeedListItem
import app.content3.PageName
import ui.clicks.clicks
import java.util.concurrent.TimeUnit
import viewbinding.ViewBindingUtils

class OnboardingFeedFragment2 : SecondOnboardingFeedBaseFragment(R.layout.fragment_onboarding_feed_v2),
    FragmentResultListener, FeedItemListener {

    /**
     * Created in setupFeedList, so it stays null until the view exists; calls made before then
     * through ?. do nothing.
     */
    private var feedAdapter: ContentPagedAdapter? = null
    private val binding by viewBinding(
        FragmentOnboardingFeedV2Binding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )
    private val onboardingViewModel: OnboardingViewModel by activityViewModels()
    private val trackViewModel: TrackViewModel by activityViewModels()

    /**
     * Loaded once in onCreate and reused on every count change: the "up" pair is used when the
     * count rises and the "bottom" pair when it falls or stays the same.
     */
    private lateinit var slideInUpAnimation: Animation
    private lateinit var slideOutUpAnimation: Animation
    private lateinit var slideInBottomAnimation: Animation
    private lateinit var slideOutBottomAnimation: Animation

    override val screenName: PageName
        get() = PageName.ONBOARDING_FEED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any observer is attached, so every callback below sees the new value.
        onboardingViewModel.isFeedMode = false
        loadAnimations()
        registerResultListener()

        // Observers use the fragment itself as lifecycle owner, so they can fire while no view or
        // adapter exists; feedAdapter?. then drops that list.
        onboardingViewModel.genrePagedList.observe(this) { contentPagedList ->
            contentPagedList?.let {
                submitFeedList(it)
            }
        }
        // Each emitted state decides which of the loading, list and error views is shown.
        onboardingViewModel.feedState.observe(this) { state ->
            state?.let {
                renderState(it)
            }
        }
        onboardingViewModel.genrePageResult.observe(this) { result ->
            result?.let {
                notifyFeedChanged(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

    }

    /**
     * The key matches the one registered in registerResultListener. After a refresh the header is
     * reset without animation to the view model's current count, so previousCount is left at its
     * default.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey == "rc_refresh_onboarding_feed") {
            onboardingViewModel.refreshFeed()
            updateCountHeader(onboardingViewModel.getSelectedContentCount(), animated = false)
            (activity as OnboardingV2Activity).updateSelectionState()
        }
    }

    /**
     * feedItem.isSelected already holds the item's new state, so it picks between adding and
     * removing the content. The count is read again after that change and tested against 20. For
     * example, going from 19 to 20 by selecting an item calls clearFeedSelection and shows the
     * max-selection error. Deselecting while the count is still 20 or more also calls
     * clearFeedSelection, but shows no error. Any count below 20 calls selectAllFeed.
     */
    override fun onFeedItemClicked(feedItem: FeedListItem) {
        val previousCount = onboardingViewModel.getSelectedContentCount()
        if(feedItem.isSelected) {
            onboardingViewModel.addContent(feedItem.content)
        } else {
            onboardingViewModel.removeContent(feedItem.content)
        }
        if (onboardingViewModel.getSelectedContentCount() >= 20) {
            onboardingViewModel.clearFeedSelection()
            if(feedItem.isSelected) {
                (activity as OnboardingV2Activity).showMaxSelectError()
            }
        } else {
            onboardingViewModel.selectAllFeed()
        }
        // previousCount is the count before this click and sets the slide direction of the header
        // number.
        updateCountHeader(onboardingViewModel.getSelectedContentCount(), previousCount)
        (activity as OnboardingV2Activity).updateSelectionState()

        // The event follows the item's new state. The log carries every currently selected title
        // joined by commas, plus the clicked content's id.
        val eventName = if(feedItem.isSelected) {
            AnalyticsEvent.EVENT_CLICK_ONBOARDING_TITLE_SELECT.eventName
        } else {
            AnalyticsEvent.EVENT_CLICK_ONBOARDING_TITLE_UNSELECT.eventName
        }
        trackViewModel.logKeywordSearch(
            eventName,
            onboardingViewModel.selectedContentTitles.joinToString(","),
            screenName.pageName,
            feedItem.content.id
        )
    }

    private fun setupViews() {
        setupAppBarBehavior()
        setupHeaderSwitcher()
        setupFeedList()
        setupRefreshButton()
    }

    private fun notifyFeedChanged(contentPagedList: PagedList<FeedListItem>) {
        feedAdapter?.notifyDataSetChanged()
    }

    private fun submitFeedList(contentPagedList: PagedList<FeedListItem>) {
        feedAdapter?.submitList(contentPagedList)
    }

    private fun renderState(state: OnboardingState) {
        // Only one of the three views is shown for a given state: loading for Loading, the list
        // for FeedLoaded, the error group for Error.
        binding.loadingView.root.isVisible = state is OnboardingState.Loading
        binding.feedList.isVisible = state is OnboardingState.FeedLoaded
        binding.errorGroup.isGone = state !is OnboardingState.Error
    }

    /**
     * A count of 0 shows the "before" title group, fades out the count header and sets the number
     * text to an empty string. Any positive count does the reverse. With animated set to false,
     * the text is replaced directly and no slide runs.
     */
    private fun updateCountHeader(count: Int, previousCount: Int = 0, animated: Boolean = true) {
        fadeSelectGroup(count == 0, animated)
        fadeMainHeader(count > 0, animated)
        val countString = if (count > 0) count.toString() else ""

        if (animated) {
            // Direction example: 3 to 4 slides the number up, while 4 to 3 (or 4 to 4) uses the
            // bottom animations.
            binding.textSwitcher.inAnimation = if (previousCount < count) {
                slideInUpAnimation
            } else {
                slideInBottomAnimation
            }
            binding.textSwitcher.outAnimation = if (previousCount < count) {
                slideOutUpAnimation
            } else {
                slideOutBottomAnimation
            }
            binding.textSwitcher.setText(countString)
        } else {
            binding.textSwitcher.setCurrentText(countString)
        }

        // The badge is only restyled while its group is visible. Example: a count of 6 gives a
        // green badge with the medium compliment, and 2 gives a blue badge with the medium
        // encouragement.
        if(binding.headerAfterSelectGroup.isVisible) {
            val badgeResId = when (count) {
                in 0..4 -> R.drawable.bg_badge_blue
                in 5..7 -> R.drawable.bg_badge_green
                else -> R.drawable.bg_badge_yellow
            }
            binding.badgeLabel.background = ContextCompat.getDrawable(requireContext(), badgeResId)
            binding.badgeLabel.text = when (count) {
                in 0..1 -> getString(R.string.onboarding_s3_badge_label_big_encourage)
                2 -> getString(R.string.onboarding_s3_badge_label_medium_encourage)
                in 3..4 -> getString(R.string.onboarding_s3_badge_label_small_compliment)
                in 5..7 -> getString(R.string.onboarding_s3_badge_label_medium_compliment)
                else -> getString(R.string.onboarding_s3_badge_label_big_compliment)
            }
        }
    }

    private fun setupAppBarBehavior() {
        // Creates an AppBarLayout.Behavior when the layout has none, so the drag callback below
        // can be attached.
        val layoutParams = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        if (layoutParams.behavior == null) {
            layoutParams.behavior = AppBarLayout.Behavior()
        }
        (layoutParams.behavior as AppBarLayout.Behavior).setDragCallback(
            object : AppBarLayout.Behavior.DragCallback() {
                // The app bar can be dragged only while the feed is loaded; during loading or
                // error it stays put.
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return onboardingViewModel.feedState.value is OnboardingState.FeedLoaded
                }
            }
        )
    }

    private fun setupRefreshButton() {
        // throttleFirst passes the first tap and ignores any further taps for the next 500 ms.
        // Each tap that gets through calls refreshFeed(true).
        binding.buttonRefresh.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { onboardingViewModel.refreshFeed(true) }
    }

    private fun setupFeedList() {
        feedAdapter = ContentPagedAdapter(this)
        binding.feedList.adapter = feedAdapter
        // Removing the item animator means notifyDataSetChanged and list submissions redraw cells
        // without change animations.
        binding.feedList.itemAnimator = null
        val gridLayoutManager = binding.feedList.layoutManager as GridLayoutManager
        // The span count comes from an integer resource, so it can differ by screen configuration.
        gridLayoutManager.spanCount = binding.feedList.resources.getInteger(R.integer.onboarding_feed_list_span_count)
        // The count check stops a second spacing decoration from being stacked when setupFeedList
        // runs again on a recreated view.
        if (binding.feedList.itemDecorationCount == 0) {
            binding.feedList.addItemDecoration(
                SpacingItemDecoration(requireContext(), R.dimen.onboarding_feed_list_2_spacing_size)
            )
        }
    }

    private fun registerResultListener() {
        // Results are delivered only while this fragment's lifecycle is at least started, and
        // onFragmentResult receives them.
        parentFragmentManager.setFragmentResultListener(
            "rc_refresh_onboarding_feed",
            this,
            this
        )
    }

    private fun loadAnimations() {
        // Uses the fragment's context, which is available from onCreate onward; the views are not
        // needed yet.
        slideInUpAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_slide_in_up)
        slideOutUpAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_slide_out_up)
        slideInBottomAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_slide_in_bottom)
        slideOutBottomAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_slide_out_bottom)
    }

    private fun setupHeaderSwitcher() {
        // The factory builds the TextViews the switcher alternates between: header text style,
        // white, aligned to the end and centred vertically.
        binding.textSwitcher.setFactory {
            val tv = TextView(context)
            TextViewCompat.setTextAppearance(tv, R.style.TextAppearance_App_Header3)
            tv.gravity = Gravity.CENTER_VERTICAL or Gravity.END
            tv.setTextColor(Color.WHITE)
            tv
        }
        // These are only the starting pair; updateCountHeader replaces them on each animated
        // change.
        binding.textSwitcher.inAnimation = slideInUpAnimation
        binding.textSwitcher.outAnimation = slideOutUpAnimation
    }

    /**
     * Fades the four "after selection" views together to alpha 1 or 0 over 250 ms on an ease-out
     * curve. withLayer renders each view on a hardware layer while it animates. When animated is
     * false, the alpha is set at once.
     */
    private fun fadeMainHeader(visible: Boolean, animated: Boolean) {
        val alpha = if(visible) 1f else 0f
        val interpolator = PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f)
        if (animated) {
            binding.titleTextAfter.animate()
                .alpha(alpha)
                .setInterpolator(interpolator)
                .setDuration(250)
                .withLayer()
                .start()
            binding.textSwitcher.animate()
                .alpha(alpha)
                .setInterpolator(interpolator)
                .setDuration(250)
                .withLayer()
                .start()
            binding.countUnitText.animate()
                .alpha(alpha)
                .setInterpolator(interpolator)
                .setDuration(250)
                .withLayer()
                .start()
            binding.badgeLabel.animate()
                .alpha(alpha)
                .setInterpolator(interpolator)
                .setDuration(250)
                .withLayer()
                .start()
        } else {
            binding.titleTextAfter.alpha = alpha
            binding.textSwitcher.alpha = alpha
            binding.countUnitText.alpha = alpha
            binding.badgeLabel.alpha = alpha
        }
    }

    /**
     * The opposite of fadeMainHeader: it fades the "before" title and subtitle, which are visible
     * only when no content is selected.
     */
    private fun fadeSelectGroup(visible: Boolean, animated: Boolean) {
        val alpha = if(visible) 1f else 0f
        val interpolator = PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f)
        if (animated) {
            binding.titleTextBefore.animate()
                .alpha(alpha)
                .setInterpolator(interpolator)
                .setDuration(250)
                .withLayer()
                .start()
            binding.subtitleTextBefore.animate()
                .alpha(alpha)
                .setInterpolator(interpolator)
                .setDuration(250)
                .withLayer()
                .start()
        } else {
            binding.titleTextBefore.alpha = alpha
            binding.subtitleTextBefore.alpha = alpha
        }
    }
}
