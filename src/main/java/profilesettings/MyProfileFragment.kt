package profilesettings

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.profilesettings.ProfileSettingFragment
import app.profilesettings.SettingsSection
import com.telvilia.mobile.play.R

/**
 * The profile tab's hub as MainActivity opens it for a route (selected_menu 3, the purchase and channel links): with
 * X_MENU_TYPE set to a [SettingsSection], that section's screen opens over the hub once.
 */
class MyProfileFragment : ProfileSettingFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) return
        val section = SettingsSection.values().firstOrNull { it.type == arguments?.getInt("X_MENU_TYPE", -1) } ?: return
        arguments?.remove("X_MENU_TYPE")
        when (section) {
            SettingsSection.APP_SETTINGS -> openMenu(R.string.menu_settings)
            SettingsSection.MY_LIST -> openMenu(R.string.profile_menu_my_list)
            SettingsSection.MY_REVIEWS -> openMenu(R.string.profile_menu_my_reviews)
        }
    }

    companion object {
        fun create(extras: Bundle?): MyProfileFragment = MyProfileFragment().apply {
            arguments = bundleOf("X_MENU_TYPE" to (extras?.getInt("X_MENU_TYPE", -1) ?: -1))
        }
    }
}
