/*
 * Describes one detail-screen tab: its kind, a string resource title, the Fragment shown and an
 * optional label. Each TabType2 holds a view id that the adapter's indexOfTabId searches for.
 */
package app.detail.tabs

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.telvilia.mobile.play.R

/**
 * As a data class, its hashCode covers all four fields, fragment included, and the adapter derives
 * item ids from it.
 */
data class ContentDetailTab(
    val type: TabType2,
    @StringRes val titleResId: Int,
    val fragment: Fragment,
    val labelString: String? = null
) {
    enum class TabType2(val tabId: Int) {
        CHANNEL_TITLES(R.id.tab_channel_titles),
        EPISODES(R.id.tab_episodes),
        REVIEWS(R.id.tab_review),
        CLIPS(R.id.tab_clips),
        SIMILAR_TITLES(R.id.tab_similar_titles),
        INFO(R.id.tab_info),
        GENERAL_INFO(R.id.tab_match_info),
        TICKETING_INFO(R.id.tab_pricing_info)
    }
}
