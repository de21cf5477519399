package util

import com.google.android.material.tabs.TabLayout

/**
 * Enables or disables taps on this tab. A disabled tab stays visible but cannot be selected by
 * the user.
 */
fun TabLayout.Tab.setTabEnabled(enabled: Boolean) {
    view.isEnabled = enabled
    view.isClickable = enabled
}
