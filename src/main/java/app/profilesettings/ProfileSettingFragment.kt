/*
 * Builds the profile hub each time the view is created: it fills the menu adapter with rows made
 * from MENU, wires the sign-out and privacy policy clicks, shows the version, then observes the
 * club view model before asking it to load the current profile. Taps on a menu row come back
 * through the adapter's callback into openMenu. openMenu maps the row's string resource id either
 * to a fragment pushed with addFragment or to a started activity. The resource id is both the
 * row's key and its label, so MENU and the branches in openMenu have to stay in step.
 */
package app.profilesettings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.content3.PageName
import app.feedback.FeedbackSettingsFragment
import app.legal.PrivacyPolicyFragment
import app.model.SignOutEvent
import app.mylist.MyListFragment
import app.mypurchase.MyPurchaseFragment
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentProfileSettingsBinding
import com.telvilia.mobile.video.features.connectdevice.ConnectDeviceActivity
import com.telvilia.mobile.video.features.gamification.club.EvriVelState
import com.telvilia.mobile.video.features.gamification.club.EvriVelViewModel
import com.telvilia.mobile.video.features.gamification.myreward.MyRewardActivity
import com.telvilia.mobile.video.features.profile.ProfileActivity
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import com.telvilia.mobile.video.features.tvod.MyCouponFragment
import org.greenrobot.eventbus.EventBus
import payment.history.MyChannelsFragment
import review2.MyReviewFragment
import settingsmenu.SettingsMenuAdapter
import viewbinding.ViewBindingUtils

/**
 * The profile tab's hub: the profile's name, avatar and club standing, a menu whose rows open the account's screens
 * (settings, my list, my reviews, purchases, coupons, channels, profiles, a TV link and feedback), each row keyed by its
 * label's string resource, then sign-out, the privacy policy and the app's version.
 */
open class ProfileSettingFragment : BaseProfileFragment(R.layout.fragment_profile_settings) {

    /**
     * Only onViewCreated and the callbacks it registers read this, so it is never touched before
     * the view exists.
     */
    private val binding: FragmentProfileSettingsBinding by ViewBindingDelegates2.viewBinding(
        this,
        FragmentProfileSettingsBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    /**
     * The adapter is created with the fragment, before any view exists. Its click lambda hands the
     * tapped row's resource id straight to openMenu.
     */
    private val menuAdapter = SettingsMenuAdapter { resId -> openMenu(resId) }
    /**
     * Both view models are scoped to this fragment. profileViewModel is read here only for the
     * current profile id passed to the load.
     */
    private val profileViewModel by viewModels<ProfileViewModel>()
    private val evriVelViewModel by viewModels<EvriVelViewModel>()

    /**
     * Besides naming the screen, pageName is passed as the source to MyRewardActivity and
     * ProfileActivity.
     */
    override val screenName = PageName.PROFILE_SETTINGS

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listProfileSettingMenu.adapter = menuAdapter
        // Each row pairs its resource id with the resolved text. Row order follows MENU.
        menuAdapter.setItems(MENU.map { SettingMenuItem(it, getString(it)) })
        // Asks for the account's sign-out at the backend; the activity's SignOutEvent subscriber signs out.
        binding.buttonSignOut.setOnClickListener { EventBus.getDefault().post(SignOutEvent(true, "SIGNOUT-0001")) }
        binding.privacyPolicyText.setOnClickListener { addFragment(PrivacyPolicyFragment()) }
        // The version name of this app's own installed package is filled into the
        // profile_app_version format string.
        binding.appVersion.text = getString(R.string.profile_app_version,
            requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName)
        // The profile's standing, read as the club's own screen reads it.
        evriVelViewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            if (state is EvriVelState.EvriVelDataList) bindProfileSection(state)
        }
        // The observer is registered first, so the state this load produces reaches
        // bindProfileSection. Any state other than EvriVelDataList is ignored.
        evriVelViewModel.loadEvriVel(profileViewModel.getCurrentProfileId())
    }

    /**
     * Shows only the entity whose profileId equals selectedProfileId. If none matches, it returns
     * early and leaves both the section and the reward button listener unbound.
     */
    private fun bindProfileSection(state: EvriVelState.EvriVelDataList) {
        val section = state.gamificationProfileSection
        val profile = section.profileEntities.firstOrNull { it.profileId == section.selectedProfileId } ?: return
        binding.profileSectionView.bindProfile(profile, section.score, section.rank, section.myBadge)
        binding.profileSectionView.myRewardButtonOnClickListener = View.OnClickListener {
            // A missing rank is sent as -1, so rank null opens MyRewardActivity with -1, and rank
            // 4 opens it with 4.
            startActivity(MyRewardActivity.createIntent(requireContext(), section.rank ?: -1, getTrackId(), screenName.pageName))
        }
    }

    /** Opens the screen of the row labelled [resId]. */
    protected fun openMenu(resId: Int) {
        // A resource id with no branch falls through the when and does nothing.
        when (resId) {
            R.string.menu_settings -> addFragment(SettingsFragment.newInstance())
            R.string.profile_menu_my_list -> addFragment(MyListFragment())
            R.string.profile_menu_my_reviews -> addFragment(MyReviewFragment.newInstance())
            R.string.profile_menu_my_purchases -> addFragment(MyPurchaseFragment.newInstance())
            R.string.profile_menu_my_coupons -> addFragment(MyCouponFragment())
            R.string.label_my_channels -> addFragment(MyChannelsFragment())
            R.string.profile_menu_manage_profiles ->
                ProfileActivity.newBuilder().withEdit(true).withSource(screenName.pageName).startFromActivity(requireActivity())
            R.string.profile_menu_link_tv -> startActivity(Intent(requireContext(), ConnectDeviceActivity::class.java))
            R.string.menu_feedback -> addFragment(FeedbackSettingsFragment.create())
        }
    }

    companion object {
        /**
         * This order is the row order on screen. Every entry needs a matching branch in openMenu,
         * otherwise tapping that row does nothing.
         */
        private val MENU = listOf(
            R.string.menu_settings,
            R.string.profile_menu_my_list,
            R.string.profile_menu_my_reviews,
            R.string.profile_menu_my_purchases,
            R.string.profile_menu_my_coupons,
            R.string.label_my_channels,
            R.string.profile_menu_manage_profiles,
            R.string.profile_menu_link_tv,
            R.string.menu_feedback,
        )

        /**
         * Takes no arguments, so it builds the same fragment as calling the constructor directly.
         */
        fun newInstance(): ProfileSettingFragment = ProfileSettingFragment()
    }
}
