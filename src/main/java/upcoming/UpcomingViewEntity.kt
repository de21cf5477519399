package upcoming

import app.state2.ActiveStateChecker
import app.upcoming.Upcoming

/**
 * CDP EPG view Entity
 */

data class UpcomingViewEntity(
    val upcoming: Upcoming,
    override var isActive: Boolean = false,
    var isAddedToReminder: Boolean = false,
    override var lastPlayPosition: Int = 0
) : ActiveStateChecker
