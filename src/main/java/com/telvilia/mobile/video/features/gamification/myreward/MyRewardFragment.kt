/*
 * Shows the user's reward list and acts on lucky-draw taps within it. Each onStart asks
 * MyRewardViewModel to load data, and the rewardState observer switches between a progress bar,
 * the section list and an empty-rewards container. A lucky-draw tap either requests a promotion
 * web URL from PromotionViewModel, which the PromotionNavigator built in setupViews observes, or
 * opens MainActivity with a parsed deeplink. Once the view exists, the screen goes full screen,
 * pads for the navigation bar and logs a page view. Closing finishes the whole hosting activity.
 */
package com.telvilia.mobile.video.features.gamification.myreward

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentMyRewardBinding
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.promotion.PromotionNavigator
import com.telvilia.mobile.video.features.promotion.PromotionViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.model.ContentV2
import app.bindingadapters.ActivityLauncher
import app.bindingadapters.DeeplinkParser
import app.content3.PageName
import play.section.SectionAdapter
import play.section.SectionItem
import play.section.SectionListener
import app.tracking.PushSourceType
import app.util.enterFullScreen
import app.util.getNavigationBarHeight
import app.util.putSourceType
import app.util.putTrackId
import app.util.show
import app.util.showSystemUi
import app.util.hide
import viewbinding.ViewBindingUtils

@AndroidEntryPoint
class MyRewardFragment : MyRewardHiltFragment(R.layout.fragment_my_reward) {

    override val screenName: PageName
        get() = PageName.GAMIFICATION_MY_REWARD

    private val myRewardViewModel: MyRewardViewModel by viewModels()
    private val promotionViewModel: PromotionViewModel by viewModels()
    /**
     * Scoped to the activity, so it is shared with the activity and its other fragments. The other
     * view models live only as long as this fragment.
     */
    private val trackViewModel: TrackViewModel by activityViewModels()
    private val abTestViewModel: ABTestViewModel by viewModels()

    private val binding: FragmentMyRewardBinding by viewBinding(
        FragmentMyRewardBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    /**
     * Set in setupViews, so each new view gets a new navigator that observes with the new view
     * lifecycle.
     */
    private var presenter: PromotionNavigator? = null

    private val adapter: SectionAdapter<SectionItem> by lazy {
        SectionAdapter(listener = object : SectionListener {
            override fun onLuckyDraw(replace: Boolean, luckydraw: ContentV2, url: String?) {
                // Only replace == true does anything. With no URL, the hero title action's id and
                // customHandler are sent, falling back to empty strings when the action is null.
                if (replace && url == null) {
                    val gameState = luckydraw.heroTitleAction
                    promotionViewModel.getPromotionEventWebUrl(
                        gameState?.id.orEmpty(),
                        gameState?.customHandler.orEmpty(),
                        PushSourceType.HERO.value
                    )
                } else if (replace && url != null) {
                    // When the fragment is detached, context is null and nothing is launched.
                    context?.let {
                        ActivityLauncher.startActivitySafely(it, MainActivity.createIntent(it, DeeplinkParser.parseDeeplink(url, "direct_deeplink")))
                    }
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not once per view, so the list is reloaded each time the screen
        // comes back into view.
        myRewardViewModel.loadMyRewardData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeState()

        // 화면 트래킹
        trackScreenView(screenName.pageName)
    }

    private fun setupViews() {
        with(binding) {
            requireActivity().enterFullScreen()
            requireActivity().showSystemUi()

            // 네비게이션 바 높이만큼 하단 패딩
            coordinatorLayout.setPadding(0, 0, 0, requireContext().getNavigationBarHeight())

            // 뒤로가기 버튼
            toolbar.setNavigationOnClickListener {
                finishWithAnimation()
            }

            // 리스트 셋업
            recyclerView.adapter = adapter

            // Created after the adapter is attached. Observing with viewLifecycleOwner ties the
            // navigator's observation to this view's lifetime.
            presenter = PromotionNavigator(this@MyRewardFragment, promotionViewModel, abTestViewModel)
            presenter?.observeState(viewLifecycleOwner)
        }
    }

    private fun observeState() {
        // Null states are skipped, and Initial leaves every view as it is, so the layout's own
        // visibility holds until loading begins.
        myRewardViewModel.rewardState.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                when (state) {
                    is MyRewardState.Initial -> Unit

                    is MyRewardState.Loading -> {
                        binding.progressBar.show()
                        binding.recyclerView.hide()
                    }

                    is MyRewardState.MyRewardDataList -> {
                        binding.progressBar.hide()
                        // Only a non-empty list is submitted to the adapter. The state's errorInfo
                        // is not read here.
                        if (state.dataList.isNotEmpty()) {
                            binding.recyclerView.show()
                            binding.emptyRewardsContainer.hide()
                            adapter.submitList(state.dataList)
                        } else {
                            // 리워드 없을 시 empty container 노출처리
                            binding.recyclerView.hide()
                            binding.emptyRewardsContainer.show()
                        }
                    }
                }
            }
        }
    }

    private fun finishWithAnimation() {
        // The transition is overridden right after finish so that it applies to this exit rather
        // than to the default animation.
        requireActivity().finish()
        requireActivity().overridePendingTransition(
            R.anim.anim_none,
            R.anim.anim_activity_horizontal_slide_out_action
        )
    }

    private fun trackScreenView(pageName: String) {
        // The domain and action are fixed, and only the page name and sourceType vary between
        // calls.
        trackViewModel.logPageView(pageName, domain = "discover", pvAction = "entry", sourceType = sourceType)
    }

    companion object {
        fun createInstance(rank: Int, trackId: String, sourceType: String?): MyRewardFragment {
            // The rank goes under its own key, and the track id and source type helpers are
            // chained on the same bundle before it becomes the fragment's arguments.
            val bundle = bundleOf("KEY_GAMIFICATION_RANK_EXTRA" to rank)
                .putTrackId(trackId)
                .putSourceType(sourceType)
            return MyRewardFragment().apply { arguments = bundle }
        }
    }
}
