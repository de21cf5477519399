package app.profilesettings

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.content3.PageName
import app.feedback.FeedbackSettingsFragment
import app.mylist.MyListFragment
import app.mypurchase.MyPurchaseFragment
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentProfileSettingsBinding
import com.telvilia.mobile.video.features.connectdevice.ConnectDeviceActivity
import com.telvilia.mobile.video.features.profile.ProfileActivity
import com.telvilia.mobile.video.features.tvod.MyCouponFragment
import payment.history.MyChannelsFragment
import review2.MyReviewFragment
import settingsmenu.SettingsMenuAdapter
import viewbinding.ViewBindingUtils

/**
 * The profile tab's hub: a menu whose rows open the account's screens (settings, my list, my reviews, purchases,
 * coupons, channels, profiles, a TV link and feedback). Each row is keyed by its label's string resource.
 */
open class ProfileSettingFragment : BaseProfileFragment(R.layout.fragment_profile_settings) {

    private val binding: FragmentProfileSettingsBinding by ViewBindingDelegates2.viewBinding(
        this,
        FragmentProfileSettingsBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    private val menuAdapter = SettingsMenuAdapter { resId -> openMenu(resId) }

    override val screenName = PageName.PROFILE_SETTINGS

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listProfileSettingMenu.adapter = menuAdapter
        menuAdapter.setItems(MENU.map { SettingMenuItem(it, getString(it)) })
    }

    /** Opens the screen of the row labelled [resId]. */
    protected fun openMenu(resId: Int) {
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

        fun newInstance(): ProfileSettingFragment = ProfileSettingFragment()
    }
}
