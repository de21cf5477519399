/*
 * Shows the onboarding content feed as a paged list, lets the user pick titles, and keeps the
 * list, the app bar and the loading and error views in step with the activity-scoped
 * OnboardingViewModel. onCreate subscribes to the view model's paged list, feed state and page
 * result, and listens for a refresh result; onViewCreated then builds the list controller, the app
 * bar drag rule and the refresh button. Paged lists go to BralaRenController, whose click and
 * action callbacks come back here. Selections are recorded in the view model, and per-model
 * ActionCallback objects are stored in menuCache so later page results can refresh them before a
 * rebuild. The host must be OnboardingV2Activity, or the casts throw ClassCastException.
 */
package app.genrelist

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.paging.PagedList
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentOnboardingFeedBinding
import com.telvilia.mobile.video.features.onboarding.v2.OnboardingState
import com.telvilia.mobile.video.features.onboarding.v2.OnboardingV2Activity
import com.telvilia.mobile.video.features.onboarding.v2.OnboardingViewModel
import com.telvilia.mobile.video.features.onboarding.v2.epoxy.BralaRenController
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.appbar.AppBarLayout
import feed.onboarding.ActionCallback
import feed.onboarding.FeedItemListener
import feed.onboarding.FeedListItem
import feed.onboarding.OnboardingActionListener
import feed.onboarding.OnboardingFeed
import app.analytics7.AnalyticsEvent
import app.content3.PageName
import viewbinding.ViewBindingUtils
import java.util.concurrent.TimeUnit
import app.base.BaseFragment

import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
class OnboardingFeedFragment :
    OnboardingFeedBaseFragment(R.layout.fragment_onboarding_feed),
    FragmentResultListener,
    FeedItemListener,
    OnboardingActionListener {

    /**
     * Created in setupFeedList; until then the safe calls make list submits and model builds
     * no-ops.
     */
    private var bralaRenController: BralaRenController? = null

    private val onboardingViewModel: OnboardingViewModel by activityViewModels()
    private val trackViewModel: TrackViewModel by activityViewModels()

    override val screenName: PageName
        get() = PageName.ONBOARDING_FEED

    private val binding by ViewBindingDelegates.fragmentViewBinding(
        this,
        FragmentOnboardingFeedBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerFragmentResultListener()

        // These observers use the fragment, not the view lifecycle, as owner, so they outlive a
        // view recreation and do not redeliver; setupFeedList therefore pushes the current list
        // itself.
        onboardingViewModel.feedPagedList.observe(
            this, ::onFeedListLoaded
        )

        onboardingViewModel.feedState.observe(
            this, ::onFeedStateChanged
        )

        onboardingViewModel.feedPageResult.observe(
            this, ::refreshFeed
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setupAppBarBehavior()
        setupFeedList()
        setupRefreshButton()
    }

    private fun setupAppBarBehavior() {
        val params = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams

        if (params.behavior == null) {
            params.behavior = AppBarLayout.Behavior()
        }

        (params.behavior as AppBarLayout.Behavior).setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            // Read at each drag attempt, so dragging unlocks as soon as the state becomes
            // FeedLoaded.
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                val sharedState = onboardingViewModel.feedState.value
                // 데이터 로딩이 된 상태에서만 스크롤이 가능하게 한다
                return sharedState is OnboardingState.FeedLoaded
            }
        })
    }

    private fun setupRefreshButton() {
        // Only the first tap in each 500 ms window passes; taps at 0, 200 and 600 ms trigger two
        // refreshes.
        RxView.clicks(binding.buttonRefresh).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(Action1<Void> {
            onboardingViewModel.refreshFeed(true)
        })
    }

    private fun setupFeedList() {
        bralaRenController = BralaRenController(profileSettings.getLanguageCode(), this, this)
        // Hands an already loaded list to the new controller, because the observer will not fire
        // again for it.
        onboardingViewModel.feedPagedList.value?.let { submitFeedList(it) }
        binding.feedList.apply {
            adapter = bralaRenController?.adapter

            // Guards against stacking a second spacing decoration on the same list.
            if (itemDecorationCount == 0) {
                this.addItemDecoration(
                    SpacingItemDecoration(
                        requireContext(),
                        R.dimen.spacing_tiny,
                        SpacingItemDecoration.Companion.OffsetType.VERTICAL_BEGIN
                    )
                )
            }
        }
    }

    /**
     * Runs on each feedPageResult emission; null results are skipped, and cached callbacks refresh
     * before the rebuild so the new models see their updated state.
     */
    private fun refreshFeed(
        list: PagedList<OnboardingFeed>?
    ) {
        if (list == null) return

        // 캐시된 항목마다 콜백을 호출한 뒤 모델을 다시 빌드한다
        onboardingViewModel.menuCache.values.forEach {
            it.refreshState()
        }

        bralaRenController?.requestModelBuild()
    }

    private fun onFeedListLoaded(list: PagedList<OnboardingFeed>?) {
        list?.run {
            submitFeedList(list)
        }
    }

    private fun submitFeedList(feedList: PagedList<OnboardingFeed>?) {
        bralaRenController?.submitList(feedList)
    }

    /**
     * item.isSelected already holds the state after the click, so it decides between adding and
     * removing the content.
     */
    override fun onFeedItemClicked(item: FeedListItem) {
        if (item.isSelected) {
            onboardingViewModel.addContent(item.content)
        } else {
            onboardingViewModel.removeContent(item.content)
        }

        // 선택된 콘텐츠가 20개 이상인 경우
        if (onboardingViewModel.getSelectedContentCount() >= 20) {
            // With 19 selected, selecting one more makes 20, so the selection is cleared and the
            // error is shown; a deselect that still leaves 20 or more clears without the error.
            onboardingViewModel.clearFeedSelection()
            if (item.isSelected) {
                (activity as OnboardingV2Activity).showMaxSelectError()
            }
        } else {
            onboardingViewModel.selectAllFeed()
        }

        (activity as OnboardingV2Activity).updateSelectionState()

        // The same isSelected flag picks the select or unselect analytics event.
        val action = if (item.isSelected) {
            AnalyticsEvent.EVENT_CLICK_ONBOARDING_TITLE_SELECT.eventName
        } else {
            AnalyticsEvent.EVENT_CLICK_ONBOARDING_TITLE_UNSELECT.eventName
        }

        // Selected titles are sent comma-joined, e.g. "A,B", with the clicked content's id.
        trackViewModel.logKeywordSearch(
            action,
            onboardingViewModel.selectedContentTitles.joinToString(","),
            screenName.pageName,
            item.content.id
        )
    }

    private fun onFeedStateChanged(state: OnboardingState?) {
        state?.run {
            applyUiState(state)
        }
    }

    /**
     * For Loading, FeedLoaded and Error, exactly one of the three views is shown; any other state
     * hides all three.
     */
    private fun applyUiState(state: OnboardingState?) {
        binding.loadingView.root.isVisible = state is OnboardingState.Loading
        binding.feedList.isVisible = state is OnboardingState.FeedLoaded
        binding.errorGroup.isVisible = state is OnboardingState.Error
    }

    override fun onPrimaryAction(modelId: String, action: ActionCallback) {
        // Calls with an empty modelId are ignored, so no entry is stored under an empty key.
        if (!modelId.isEmpty() && action != null) {
            onboardingViewModel.menuCache.put(modelId, action)
        }
    }

    /**
     * Drops the cached callback for this model, so later page results no longer refresh it.
     */
    override fun onSecondaryAction(modelId: String, action: ActionCallback) {
        if (!modelId.isEmpty() && action != null) {
            onboardingViewModel.menuCache.remove(modelId)
        }
    }

    override fun onFragmentResult(
        requestKey: String,
        result: Bundle
    ) {
        // Results with any other key are ignored.
        when (requestKey) {
            RC_REFRESH_ONBOARDING_FEED -> {
                onboardingViewModel.refreshFeed()
                (activity as OnboardingV2Activity).updateSelectionState()
            }

            else -> {
                // do nothing
            }
        }
    }

    private fun registerFragmentResultListener() {
        // Registered with this fragment as lifecycle owner, so results are delivered only while it
        // is started.
        parentFragmentManager.setFragmentResultListener(RC_REFRESH_ONBOARDING_FEED, this, this)
    }

    companion object {
        /**
         * Request key that other fragments must use with the same fragment manager to trigger a
         * feed refresh.
         */
        const val RC_REFRESH_ONBOARDING_FEED = "rc_refresh_onboarding_feed"
    }
}
