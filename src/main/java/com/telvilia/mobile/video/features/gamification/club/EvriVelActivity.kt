/*
 * Hosts the club screen and routes navigation out of it. onCreate reads an A/B flag into
 * isEmbedded and loads either the embedded home fragment, fed from rank and profile extras, or the
 * older EvriVelFragment. On first creation it passes the launch intent to onNewIntent, which maps
 * a club-area string to the rewards or leaderboard flow. When embedded, those flows post empty
 * fragment results under fixed keys; otherwise they start separate activities, or show a dialog
 * for the leaderboard on tablets. The companion's intent builders write the extras that the lazy
 * properties and getters read back.
 */
package com.telvilia.mobile.video.features.gamification.club

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.content3.PageName
import app.injection.fragment.HowItWorksFragment
import app.injection.fragment.EvriVelFragment as EvriVelHomeFragment
import app.model.NullObjects
import app.util.putSourceType
import app.util.putTrackId
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.commons.views.PlaySnackbar
import com.telvilia.mobile.video.databinding.ActivityEvriVelBinding
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.gamification.leaderboard.EvriVelLeaderBoardActivity
import com.telvilia.mobile.video.features.gamification.myreward.MyRewardActivity
import com.telvilia.mobile.video.features.main.MainViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import app.contentdetail.ContentDetailFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import playerdetail.PlayerContentDetailFragment
import video.support.isTablet

class EvriVelActivity : BaseEvriVelActivity() {
    /**
     * Inflated by the delegate; its root becomes the content view and its fragment container
     * anchors snackbars.
     */
    private val binding: ActivityEvriVelBinding by viewBinding(ViewBindingMode.INFLATE)
    private val trackViewModel: TrackViewModel by viewModels()
    private val mainViewModel: MainViewModel by viewModels()
    private val abTestViewModel: ABTestViewModel by viewModels()
    override val screenName: PageName
        get() = PageName.NO_NAME

    /**
     * Stays false until onCreate reads the A/B flag, so the open methods only route correctly
     * after onCreate.
     */
    private var isEmbedded = false
    /**
     * A missing extra yields 0, not null; the value is null only when there is no intent.
     */
    private val rankPositionChanged: Int? by lazy {
        intent?.getIntExtra(KEY_RANK_POSITION_CHANGED, 0)
    }
    private val rankPercentile: Int? by lazy {
        intent?.getIntExtra(KEY_RANK_PERCENTILE, 0)
    }
    private val rank: Int? by lazy {
        intent?.getIntExtra(KEY_RANK, 0)
    }

    /**
     * Picks one of three routes: a fragment result when embedded, a "not supported" dialog on
     * tablets, or a new leaderboard activity otherwise.
     */
    private fun openLeaderboard() {
        if (isEmbedded) {
            // Posts an empty bundle under LEADERBOARD_RESULT_KEY; per AndroidX fragment result
            // behaviour, it is stored until a listener for that key on this fragment manager is
            // active.
            this.supportFragmentManager.setFragmentResult(
                    LEADERBOARD_RESULT_KEY,
                    Bundle()
            )

        } else if (isTablet()) {
            val message = getString(R.string.gamification_tablet_pop_up_unavailable)
            val buttonCtaText = getString(R.string.gamification_home_event_inelligible_pop_up_CTA)
            val dialogInfo = DialogHelper.DialogInfo(
                    activity = this,
                    content = message,
                    imgTopRes = R.drawable.img_couple_club_not_supported_banner,
                    cancellable = true,
                    action = buttonCtaText
            )
            DialogHelper.showConfirmDialog(info = dialogInfo)
        } else {
            startActivity(
                EvriVelLeaderBoardActivity.createIntent(
                    context = this,
                    trackId = trackId,
                    sourceType = screenName.pageName
                )
            )
        }
    }

    /**
     * rank is passed straight to MyRewardActivity; from onNewIntent it is -1 when the intent has
     * no KEY_RANK.
     */
    private fun openMyRewards(rank: Int) {
        if (isEmbedded){
            this.supportFragmentManager.setFragmentResult(
                    MY_REWARDS_RESULT_KEY,
                    Bundle()
            )
        } else {
            startActivity(
                MyRewardActivity.createIntent(
                    context = this,
                    rank = rank,
                    trackId = trackId,
                    sourceType = screenName.pageName
                )
            )
        }
    }

    /**
     * An empty message returns early and shows nothing; the remaining arguments are passed
     * unchanged to PlaySnackbar.
     */
    fun showSnackbar(
            messageText: String,
            iconEnable: Boolean = false,
            iconDrawableId: Int? = null,
            actionText: String? = null,
            actionCallback: (() -> Unit)? = null,
    ) {
        if (messageText.isEmpty()) return
        PlaySnackbar.makeOnGroupWithIcon(
                viewGroup = binding.fragmentContainerView,
                messageText = messageText,
                iconEnable = iconEnable,
                iconDrawableId = iconDrawableId,
                actionText = actionText,
                actionCallback = actionCallback
        ).show()
    }



    /**
     * The three result keys double as the club-area values that onNewIntent matches.
     */
    companion object {
        const val KEY_CLUB_AREA_TYPE = "KEY_CLUB_AREA_TYPE"
        const val MY_REWARDS_RESULT_KEY = "myrewards"
        const val FEED_RESULT_KEY = "feed"
        const val LEADERBOARD_RESULT_KEY = "leaderboard"
        const val KEY_RANK_POSITION_CHANGED = "KEY_RANK_POSITION_CHANGED"
        const val KEY_RANK = "KEY_RANK"
        const val KEY_RANK_MEMBER_TIER = "KEY_RANK_MEMBER_TIER"
        const val KEY_RANK_PERCENTILE = "KEY_RANK_PERCENTILE"
        const val KEY_NICK_NAME = "KEY_NICK_NAME"
        const val KEY_ICON_LABEL = "KEY_ICON_LABEL"
        const val KEY_ICON_IMAGE = "KEY_ICON_IMAGE"
        /**
         * Carries rank and profile extras, which onCreate forwards to the embedded home fragment.
         */
        fun buildRankIntent(
                context: Context,
                trackId: String,
                sourceType: String?,
                rank: Int?,
                rankPositionChanged: Int?,
                rankPercentile: Int?,
                rankMemberTier : String?,
                nickName: String?,
                iconLabel: String?,
                iconImage: String?) = Intent(context, EvriVelActivity::class.java)
                .putTrackId(trackId)
                .putSourceType(sourceType)
                .putExtra(KEY_RANK, rank)
                .putExtra(KEY_RANK_POSITION_CHANGED, rankPositionChanged)
                .putExtra(KEY_RANK_MEMBER_TIER, rankMemberTier)
                .putExtra(KEY_RANK_PERCENTILE, rankPercentile)
                .putExtra(KEY_NICK_NAME, nickName)
                .putExtra(KEY_ICON_LABEL, iconLabel)
                .putExtra(KEY_ICON_IMAGE, iconImage)

        /**
         * clubArea should be one of the result keys; any other value is ignored by onNewIntent.
         */
        fun buildClubAreaIntent(
                context: Context,
                trackId: String = "",
                sourceType: String?,
                clubArea: String? = null,
                rank : Int? = null
        ): Intent {
            return Intent(context, EvriVelActivity::class.java).putTrackId(trackId)
                    .putSourceType(sourceType)
                    .putExtra(KEY_CLUB_AREA_TYPE, clubArea)
                    .putExtra(KEY_RANK, rank)

        }
    }

    /**
     * The exit slide runs only when back finishes the activity, not when it merely pops a
     * fragment.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (isFinishing) {
            overridePendingTransition(R.anim.anim_none, R.anim.anim_activity_horizontal_slide_out_action)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Overrides the entrance transition with a horizontal slide-in.
        overridePendingTransition(
            R.anim.anim_activity_horizontal_slide_in_action,
            R.anim.anim_none
        )
        setContentView(binding.root)

        // Must be read before the fragment choice below and before onNewIntent, as both depend on
        // it.
        isEmbedded = abTestViewModel.isCoupleClubV2Enabled()
        if(isEmbedded) {
            replaceFragment(EvriVelHomeFragment.newInstance(
                    rank = rank,
                    rankPercentile = rankPercentile,
                    rankPositionChanged = rankPositionChanged,
                    sourceType = sourceType,
                    memberTier = getRankMemberTier(),
                    nickName = getNickName(),
                    iconImage = getIconImage(),
                    iconLabel = getIconLabel()
                )
            )
        } else {
            replaceFragment(EvriVelFragment.newInstance(
                    trackId
                )
            )
        }
        // Only on first creation, so recreating the activity, such as on rotation, does not reopen
        // rewards or the leaderboard. For example, a launch intent with club area "leaderboard"
        // reaches openLeaderboard here once.
        if (savedInstanceState == null) onNewIntent(intent)
    }

    /**
     * A missing club area, or one that matches no key, does nothing. For example, "myrewards"
     * without KEY_RANK calls openMyRewards(-1).
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.getStringExtra(KEY_CLUB_AREA_TYPE)?.let{
            when(it){
                MY_REWARDS_RESULT_KEY-> openMyRewards(intent.getIntExtra(KEY_RANK, -1))
                LEADERBOARD_RESULT_KEY-> openLeaderboard()
                // The feed value is accepted but deliberately triggers no navigation.
                FEED_RESULT_KEY-> return@let
            }
        }
    }

    /**
     * Runs on the main thread for each posted NullObjects event. If the current fragment is one of
     * the two detail types, it is shown again with pop = true; eligibility is then posted as true
     * whatever the fragment is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshWatchedProgress(event: NullObjects) {
        val currentFragment = getCurrentFragment()
        if (currentFragment is ContentDetailFragment) {
            mainViewModel.showFragment(fragment = currentFragment, pop = true)
        } else if(currentFragment is PlayerContentDetailFragment) {
            mainViewModel.showFragment(fragment = currentFragment, pop = true)
        }
        mainViewModel.postEligibility(isEligible = true)
    }

    /**
     * These getters return null when buildRankIntent was not used or was given null for that
     * field.
     */
    private fun getIconImage(): String? {
        return intent?.getStringExtra(KEY_ICON_IMAGE)
    }

    private fun getIconLabel(): String? {
        return intent?.getStringExtra(KEY_ICON_LABEL)
    }

    private fun getRankMemberTier(): String? {
        return intent?.getStringExtra(KEY_RANK_MEMBER_TIER)
    }

    private fun getNickName(): String? {
        return intent?.getStringExtra(KEY_NICK_NAME)
    }

    /**
     * Adds the fragment rather than replacing the current one.
     */
    fun openEvriVelInfo() {
        addFragment(HowItWorksFragment.newInstance())
    }
}
