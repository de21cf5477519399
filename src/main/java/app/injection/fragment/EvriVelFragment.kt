/*
 * Shows the club screen: a header with the member's rank, rank percentage and tier, above a
 * two-tab pager of rewards and leaderboard, plus a profile card that appears only on the second
 * tab. Rank figures first come from the fragment arguments, which onCreate copies into the club
 * view model. Later they come from the profile view model's rank LiveData, which overwrites them
 * and redraws the header. onViewCreated builds the views from the copied values before starting
 * the fetches. Fragment results posted under "myrewards" or "leaderboard" switch the tab, and
 * back-stack changes toggle full-screen mode depending on whether this fragment is the top visible
 * one.
 */
package app.injection.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.bindingadapters.ActivityLauncher
import app.content3.PageName
import app.model.Defaults2
import app.model.Deeplink
import app.numberformat.format
import app.util.enterFullScreen
import app.util.exitFullScreen
import app.util.getNavigationBarHeight
import app.util.getStatusBarHeight
import app.util.hide
import app.util.isTablet
import app.util.loadCircularImage
import app.util.putSourceType
import app.util.show
import app.util.showSystemUi
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.FragmentEvriVelV2Binding
import com.telvilia.mobile.video.features.gamification.club.EvriVelActivity
import com.telvilia.mobile.video.features.gamification.club.EvriVelViewModel
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jakewharton.rxbinding.view.RxView
import gamification2.MyRank
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own back-stack listener, added in onCreate and removed in onDestroy, and as its own
 * fragment-result listener, registered in registerResultListeners.
 */
class EvriVelFragment : HiltInjectedComponentFragment(R.layout.fragment_player_club_v2),
    FragmentManager.OnBackStackChangedListener, FragmentResultListener {

    /**
     * Fragment-scoped, so the values copied in onCreate stay in this model for as long as this
     * fragment instance lives.
     */
    private val clubViewModel by viewModels<EvriVelViewModel>()
    private val profileViewModel by viewModels<ProfileViewModel>()

    /**
     * Activity-scoped, so click and page-view logging goes through the model shared with the host
     * activity.
     */
    private val trackViewModel by activityViewModels<TrackViewModel>()

    private val ui by viewBinding<FragmentEvriVelV2Binding>()

    /**
     * Set only by bindProfileCard; the page callback reads it to decide whether the profile card
     * may be shown.
     */
    private var rankInfo: MyRank? = null

    override val screenName: PageName
        get() = PageName.PLAYER_CLUB

    private fun closeScreen() {
        requireActivity().finish()
        // Runs after finish so the horizontal slide-out replaces the default exit transition of
        // the closing activity.
        requireActivity().overridePendingTransition(
            R.anim.anim_none,
            R.anim.anim_activity_horizontal_slide_out_action
        )
    }

    private fun setupHowItWorks() {
        // throttleFirst keeps only the first tap in each 500 ms window, so a double tap logs the
        // click and opens the info screen once.
        RxView.clicks(ui.howItWorksView)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Outside EvriVelActivity the cast yields null, so the tap is only logged.
                val clubActivity = activity as? EvriVelActivity
                trackViewModel.logScreenButtonClick(screenName, "how_it_works")
                clubActivity?.openEvriVelInfo()
            }
    }

    private fun updateRankUi() {
        // Removes the "%@" placeholder, leaving only the label; the rank number goes in the
        // separate value view.
        ui.gamificationRankTextView.text = resources.getString(R.string.coupleclubv2_profile_entry_info_rank).replace("%@", "")
        // A zero rank is written at once; any other rank counts up from 0 over 1.5 seconds, and
        // "%,d" adds grouping, e.g. 1234 ends as "1,234" in an English locale.
        if (clubViewModel.rank == 0) {
            ui.gamificationRankValueTextView.text = String.format("%,d", clubViewModel.rank)
        } else {
            val rankAnimator = ValueAnimator.ofInt(0, clubViewModel.rank)
            rankAnimator.addUpdateListener {
                // Animation frames can still arrive after the fragment is detached; the isAdded
                // check stops writes to the views then.
                if (isAdded) {
                    ui.gamificationRankValueTextView.text = String.format("%,d", rankAnimator.animatedValue)
                }
            }
            rankAnimator.duration = 1500
            rankAnimator.start()
        }
        // The score replaces "%@" and a percent sign is appended, e.g. score 15 puts "15" into the
        // template and adds "%".
        val rankTxt = resources.getString(R.string.coupleclubv2_profile_entry_info_rank_percentage).replace("%@", clubViewModel.score.toString()) + "%"
        ui.gamificationPositionTextView.text = rankTxt

        // A null tier leaves the text view unchanged.
        clubViewModel.profileId?.let { ui.coupleClubMemberTextView.text = it }
    }

    private fun setupViewPager() = with(ui) {
        // Swiping is off, so pages change only by tapping a tab or through onFragmentResult.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = ClubPagerAdapter(this@EvriVelFragment)
        // Tab titles follow the same rule as ClubPagerAdapter: position 0 is rewards, and any
        // other position is leaderboard.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = if (position == 0) {
                context?.resources?.getString(R.string.coupleclubv2_home_header_tabs_rewards)
            } else {
                context?.resources?.getString(R.string.coupleclubv2_home_header_tabs_leaderboard)
            }
        }.attach()

        context?.let {
            if (it.isTablet()) {
                // Tabs are no longer stretched to the end of the section
                ConstraintSet().apply {
                    clone(ui.coupleClubSectionContainer)
                    clear(R.id.tabLayout, ConstraintSet.END)
                }.applyTo(ui.coupleClubSectionContainer)
                tabLayout.setTabIndicatorFullWidth(false)
            }
        }

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The profile card shows only on the leaderboard page, and only after rank data
                // has been bound; page 0 always hides it.
                if (position != 0 && rankInfo != null) {
                    userInfoContainer.show()
                } else {
                    userInfoContainer.hide()
                }
                trackTabEntry(screenName.pageName, position)
                super.onPageSelected(position)
            }
        })
    }

    private fun setupToolbar() = with(ui.toolbar) {
        setNavigationOnClickListener { closeScreen() }
        // Pushes the toolbar below the status bar, because the activity draws full screen. The
        // cast requires the toolbar's parent to be a CollapsingToolbarLayout.
        val barParams = (layoutParams as CollapsingToolbarLayout.LayoutParams)
        barParams.topMargin = requireContext().getStatusBarHeight()
        layoutParams = barParams
        measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    }

    private fun setupViews() {
        requireActivity().enterFullScreen()
        requireActivity().showSystemUi()
        // Bottom padding keeps the content above the navigation bar while the activity is full
        // screen.
        ui.coordinatorLayout.setPadding(0, 0, 0, requireContext().getNavigationBarHeight())

        ui.buttonDone.setOnClickListener {
            trackViewModel.logScreenButtonClick(screenName, "browse_content")
            context?.let {
                ActivityLauncher.startActivitySafely(it, MainActivity.createIntent(it, Deeplink("target_home_top_20")))
            }
        }

        // The pager and result listeners are set up before bindProfileCard, which then sets
        // rankInfo from the values copied in onCreate.
        setupToolbar()
        updateRankUi()
        setupHowItWorks()
        setupViewPager()
        registerResultListeners()
        bindProfileCard(MyRank(clubViewModel.rank, clubViewModel.points, clubViewModel.nextCursor))
    }

    private fun trackTabEntry(pageName: String, position: Int) {
        // Every page selection logs a page view with a fixed domain and action; the tab name is
        // "rewards" for position 0 and "leaderboard" for any other position.
        trackViewModel.logPageView(
            pageName,
            domain = "discover",
            pvAction = "entry",
            sourceType = sourceType,
            pageTab = if (position == 0) "rewards" else "leaderboard"
        )
    }

    private fun registerResultListeners() = with(this) {
        // Both keys use this fragment as listener and lifecycle owner, so results are delivered
        // only while it is at least started.
        parentFragmentManager.setFragmentResultListener("myrewards", this , this)
        parentFragmentManager.setFragmentResultListener("leaderboard", this , this)
    }

    /**
     * A null argument clears rankInfo and hides the card; the only call shown passes a non-null
     * MyRank.
     */
    private fun bindProfileCard(rankData: MyRank?) {
        rankInfo = rankData
        rankData?.let {
            with(ui.userInfoContainer) {
                val profile = profileViewModel.getCurrentProfileOrDefault()
                // Uses nextCursor for the image and falls back to the profile's avatar background
                // URL when nextCursor is null.
                findViewById<ImageView>(R.id.profileImageView).loadCircularImage(clubViewModel.nextCursor ?: profile?.avatarBackgroundUrl)
                // Uses bannerUrl when present; otherwise it uses the trimmed display name, or ""
                // when there is no profile.
                val image = clubViewModel.bannerUrl ?: profile?.displayName?.trim().orEmpty()
                findViewById<TextView>(R.id.profileTextView).text = image
                val name = clubViewModel.memberImageUrl ?: profile?.displayName.orEmpty()
                // Names longer than ten characters are cut to the first eight
                val currentMember = if (name.length > 10) {
                    name.slice(IntRange(0, 7)) + "..."
                } else {
                    name
                }

                val label = resources.getString(R.string.coupleclubv2_home_leaderboard_body_myid).replace("%@", currentMember)
                findViewById<TextView>(R.id.nickNameTextView).text = label
                findViewById<TextView>(R.id.rankTextView).text = String.format("%,d", it.rank)
                val rankPositionChanged = it.rankPositionChanged
                val positionChangeText = findViewById<TextView>(R.id.positionChangedTextView)
                val rankIcon = findViewById<ImageView>(R.id.gamificationRankIndicatorImageView)

                // A null or zero change shows "-" with no arrow. Otherwise the absolute value is
                // shown with a green up arrow for gains and a red down arrow for drops, e.g. -3
                // shows "3" with the red arrow.
                if (rankPositionChanged == null || rankPositionChanged == 0) {
                    positionChangeText.text = "-"
                    rankIcon.hide()
                } else {
                    positionChangeText.text = Math.abs(rankPositionChanged).format()
                    rankIcon.show()
                    if (rankPositionChanged > 0) {
                        rankIcon.setImageResource(R.drawable.icon_arrow_green_up_filled)
                    } else {
                        rankIcon.setImageResource(R.drawable.icon_arrow_red_down_filled)
                    }
                }
            }
        } ?: ui.userInfoContainer.hide()
    }

    private fun isTopFragment(): Boolean =
        activity?.supportFragmentManager?.fragments?.lastOrNull { it.isVisible } == this

    override fun onBackStackChanged() {
        if (isTopFragment()) {
            requireActivity().enterFullScreen()
            requireActivity().showSystemUi()
        } else {
            requireActivity().exitFullScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 for absent keys, so a null rank passed to newInstance arrives as 0,
        // which later makes onViewCreated request the profile rank.
        activity?.supportFragmentManager?.addOnBackStackChangedListener(this)
        arguments?.let {
            clubViewModel.rank = it.getInt("KEY_RANK")
            // The rank position change is kept in points; bindProfileCard later reads it back
            // through MyRank.
            clubViewModel.points = it.getInt("KEY_RANK_POSITION_CHANGED")
            clubViewModel.score = it.getInt("KEY_RANK_PERCENTILE")
            clubViewModel.profileId = it.getString("KEY_RANK_MEMBER_TIER")
            clubViewModel.memberImageUrl = it.getString("KEY_NICK_NAME")
            clubViewModel.bannerUrl = it.getString("KEY_ICON_LABEL")
            clubViewModel.nextCursor = it.getString("KEY_ICON_IMAGE")
        }
    }

    override fun onDestroy() {
        // Removed before super so the activity's manager stops calling back into a fragment that
        // is being destroyed.
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
        super.onDestroy()
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Only "myrewards" selects page 0; any other key, here only "leaderboard", selects page 1.
        if (requestKey == "myrewards") {
            ui.viewPager.currentItem = 0
        } else {
            ui.viewPager.currentItem = 1
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeRankData()
        clubViewModel.fetchData(profileViewModel.getCurrentProfileId(), true)
        // A rank of 0 means no rank came through the arguments, so the profile rank is fetched;
        // its result reaches observeRankData.
        if (clubViewModel.rank == 0) {
            profileViewModel.fetchProfileRank()
        }
        clubViewModel.fetchLeaderBoardV2Data()
    }

    private fun observeRankData() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed. Null fields fall
        // back to 0, and only the header is redrawn, not the profile card.
        profileViewModel.profileRankData.observe(viewLifecycleOwner, { rankData ->
            clubViewModel.rank = rankData.rank ?: 0
            clubViewModel.points = rankData.rankPositionChanged ?: 0
            clubViewModel.score = rankData.rankPercentile ?: 0
            clubViewModel.profileId = rankData.memberTier

            updateRankUi()
        })
    }

    /**
     * Runs on the main thread whenever a Defaults2 event is posted, and refreshes club data with
     * the same call as onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshRewards(postback: Defaults2) {
        clubViewModel.fetchData(profileViewModel.getCurrentProfileId(), true)
    }

    companion object Factory {
        fun newInstance(
            rank: Int?,
            rankPercentile: Int?,
            rankPositionChanged: Int?,
            sourceType: String?,
            memberTier: String?,
            nickName: String?,
            iconLabel: String?,
            iconImage: String?
        ): EvriVelFragment {
            return EvriVelFragment().apply {
                // Null numbers are left out of the bundle, so onCreate reads them as 0; strings
                // are stored even when null and read back as null.
                arguments = Bundle().putSourceType(sourceType).apply {
                    rank?.let { putInt("KEY_RANK", it) }
                    rankPositionChanged?.let { putInt("KEY_RANK_POSITION_CHANGED", it) }
                    rankPercentile?.let { putInt("KEY_RANK_PERCENTILE", it) }
                    putString("KEY_RANK_MEMBER_TIER", memberTier)
                    putString("KEY_NICK_NAME", nickName)
                    putString("KEY_ICON_LABEL", iconLabel)
                    putString("KEY_ICON_IMAGE", iconImage)
                }
            }
        }
    }
}
