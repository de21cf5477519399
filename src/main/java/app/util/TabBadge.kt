/*
 * Styles a tab's badge, created if missing, as a number-less dot in blue400, shown and offset by
 * -10 on both axes.
 */
package app.util

import androidx.core.content.ContextCompat
import com.telvilia.mobile.play.R
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayout

fun TabLayout.Tab.styleBadge(visible: Boolean) {
    val badge = this.orCreateBadge
    badge.clearNumber()
    badge.backgroundColor = ContextCompat.getColor(this.view.context, R.color.blue400)
    badge.isVisible = true
    badge.verticalOffset = -10
    badge.horizontalOffset = -10
}
